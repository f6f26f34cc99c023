/*
 * Full-screen popup offering three ways to add a file to the list in VideoListActivity: pick from
 * the cloud, pick a local file, or choose one photo. initView inflates the layout and configures
 * the window, then calls setupListeners, which needs the inflated contentView to find the three
 * option views. The first two options start an activity for a result, so the outcome comes back to
 * VideoListActivity's onActivityResult under the codes used there. The photo option uploads the
 * chosen path directly.
 */
package com.jaldezo.zsxuebang.app.videoplay.view;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarix.lib.base.unit.RCPhotoChooseUtil;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.LocalFileActivity;
import com.jaldezo.zsxuebang.app.classroom.VideoSelectActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoListActivity;

import java.util.List;

public class AddVideoPopup extends PopupWindow {

    private TextView selectFromCloudView;
    private TextView chooseLocalView;
    private TextView choosePhotoView;

    private View contentView;

    private VideoListActivity activity;

    public AddVideoPopup(VideoListActivity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void setupListeners() {
        selectFromCloudView = contentView.findViewById(R.id.popup_video_select_cloud);
        choosePhotoView = contentView.findViewById(R.id.popup_video_choose_photo);
        chooseLocalView = contentView.findViewById(R.id.popup_video_choose_local);
        selectFromCloudView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoSelectActivity.class);
                // The result arrives in the activity's onActivityResult with request code 4101,
                // while 4102 below marks the local pick.
                activity.startActivityForResult(intent, 4101);
                dismiss();
            }
        });
        chooseLocalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LocalFileActivity.class);
                activity.startActivityForResult(intent, 4102);
                dismiss();
            }
        });
        choosePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the chooser opens. A count of 1 asks for one image; a
                // null or empty result uploads nothing, and only the first path is sent.
                dismiss();
                new RCPhotoChooseUtil(activity)
                        .goChoose(1, new RCPhotoChooseUtil.ChooseAlbumListener() {
                            @Override
                            public void over(List<String> list) {
                                if (list != null && list.size() > 0) {
                                    activity.uploadVideo(list.get(0));
                                }
                            }
                        });
            }
        });

    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_video_add, null);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Measuring with UNSPECIFIED lets the content size itself before it becomes the popup's
        // view.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        setupListeners();
    }

    @Override
    public void showAsDropDown(View v) {
        // From API 24 the height is cut to the space below the anchor, so a 1920-pixel screen with
        // the anchor's bottom at 300 gives 1620; older versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(v);

    }
}
