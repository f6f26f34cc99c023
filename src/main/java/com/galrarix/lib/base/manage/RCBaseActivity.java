/*
 * Common base for screens: onCreate registers the activity with ActivityStackManager and creates
 * its loading handler, setContentView puts the layout under the rc_head title bar and builds
 * mRcHeadUtil for it, and onDestroy hides any loading dialog and unregisters. mRcHeadUtil is null
 * until setContentView runs, and stays null when the head is turned off.
 */
package com.galrarix.lib.base.manage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldezo.zsxuebang.R;

/**
 * Base of the app's screens: keeps itself on the activity stack, offers the loading handler and,
 * unless setNotAddHead(true) is called before setContentView, a title bar above the content.
 */
public class RCBaseActivity extends FragmentActivity {

    protected Activity mContext;
    protected RCHandler mRcHandler;
    protected RCHeadUtil mRcHeadUtil;
    /**
     * Read only in setContentView, so it must be set before that call to take effect.
     */
    private boolean notAddHead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRcHandler = new RCHandler(this);
        ActivityStackManager.getInstance().add(this);
    }

    public void setNotAddHead(boolean notAddHead) {
        this.notAddHead = notAddHead;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (notAddHead) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View head = getLayoutInflater().inflate(R.layout.rc_head, root, false);
        root.addView(head);
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        // Height 0 with weight 1 lets the content fill all the space under the head.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        // Made once the head is in the view tree, so the helper can reach the head's views.
        mRcHeadUtil = new RCHeadUtil(this, head);
    }

    /**
     * Puts the fragment into the container.
     */
    public void showContent(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public void finishActivity() {
        finish();
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Hides a loading dialog that is still showing before the screen goes away.
        mRcHandler.sendMessage(0);
        ActivityStackManager.getInstance().remove(this);
        super.onDestroy();
    }
}
