package com.jaldezo.zsxuebang.manger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrarix.lib.base.manage.RCHandler;

/**
 * The app's fragments: the hosting activity, and the loading handler under its three names
 * (sendMessage(1) shows the loading dialog, sendMessage(0) hides it).
 */
public class BaseFragment extends Fragment {

    protected FragmentActivity activity;
    protected RCHandler handler;
    protected RCHandler loadingHandler;
    protected RCHandler uiHandler;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
        handler = new RCHandler(context);
        loadingHandler = handler;
        uiHandler = handler;
    }
}
