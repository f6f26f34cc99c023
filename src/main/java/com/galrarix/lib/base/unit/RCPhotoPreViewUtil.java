/*
 * Opens the photo preview screen and delivers its result back through EventBus. Each goPreview
 * stores the listener, registers this object once and starts the preview. When an ArrayList of
 * photo DTOs is posted, onEvent runs on the main thread, hands the list (or an empty list for
 * null) to the stored listener and unregisters.
 */
package com.galrarix.lib.base.unit;

import android.content.Context;

import com.galrarix.lib.base.RCPhotoPreviewActivity;
import com.galrarix.lib.sdk.rcgallery.dto.RCPhotoDTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RCPhotoPreViewUtil {

    /**
     * 开始预览的界面
     */
    private Context mContext;

    /**
     * Replaced on every goPreview call, so only the latest listener receives the result.
     */
    private PreviewListener previewListener;

    public RCPhotoPreViewUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void goPreview(List<RCPhotoDTO> urls, int index,
                          PreviewListener previewListener) {
        this.previewListener = previewListener;
        // Registered before starting the preview so the result event can reach onEvent; a second
        // goPreview before a result arrives keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RCPhotoPreviewActivity
                .start(mContext, urls, index, true);
    }

    public void goPreview(List<String> urls, boolean isShowDelete, int index,
                          PreviewListener previewListener) {
        this.previewListener = previewListener;
        // Same registration step as the DTO overload; this overload passes plain strings and the
        // isShowDelete flag through to the preview.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RCPhotoPreviewActivity
                .start(mContext, urls, index, isShowDelete, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<RCPhotoDTO> list) {
        if (previewListener != null) {
            if (list == null) {
                list = new ArrayList<>();
            }
            previewListener.over(list);
        }
        // Unregisters even when no listener is set, so each registration serves one posted list; a
        // later goPreview registers again.
        EventBus.getDefault().unregister(this);
    }

    public interface PreviewListener {

        /**
         * 编辑完成
         */
        void over(List<RCPhotoDTO> paths);

    }
}
