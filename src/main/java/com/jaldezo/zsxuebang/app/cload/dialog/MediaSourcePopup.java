/*
 * Shows a full-screen popup menu of four ways to add content to the cloud disk: a video picker, a
 * local file picker, the photo album, and a new folder. The video and file entries start
 * activities for a result with request codes 4112 and 4113, so the host's result handling must use
 * those codes. The album entry passes the first chosen path to addToDisk, and the folder entry
 * asks for a name through a rename dialog. The constructor runs initPopup, which inflates the
 * content view before initViews attaches the listeners to it.
 */
package com.jaldezo.zsxuebang.app.cload.dialog;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarix.lib.base.unit.RCPhotoChooseUtil;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.LocalFileActivity;
import com.jaldezo.zsxuebang.app.classroom.VideoSelectActivity;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.app.videoplay.view.RenameDialog;

import java.util.List;

/**
 * 上传文件的来源选择
 */
public class MediaSourcePopup extends PopupWindow {

    /**
     * The host acts as the context, the launcher of the pickers and the receiver of every result
     * callback.
     */
    private MainActivity activity;


    /**
     * Inflated once in initPopup; initViews reads the menu rows from it.
     */
    private View contentView;

    private TextView videoView;
    private TextView newFolderView;
    private TextView albumView;
    private TextView localFileView;

    public MediaSourcePopup(MainActivity activity) {
        super(activity);
        this.activity = activity;
        initPopup();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // These ids must exist in the menu_cloud layout, or the listener setup below fails on a
        // null view.
        videoView = contentView.findViewById(R.id.menu_cloud_video);
        albumView = contentView.findViewById(R.id.menu_cloud_album);
        localFileView = contentView.findViewById(R.id.menu_cloud_file);
        newFolderView = contentView.findViewById(R.id.menu_cloud_rename);

        // New folder turns on disk edit mode first and leaves the popup open. The dialog starts
        // with an empty name and passes the confirmed name to createDiskFolder.
        newFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.setDiskEditMode(true);

                RenameDialog renameDialog = new RenameDialog(activity, activity.getResources().getString(R.string.disk_to_rename_folder), "", new RenameDialog.RenameListener() {
                    @Override
                    public void onNameConfirmed(String name) {

                        activity.createDiskFolder(name);

                    }
                });
                renameDialog.show();
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent videoIntent = new Intent(activity, VideoSelectActivity.class);
                // Request code 4112 is how the host tells a video pick apart from a file pick
                // (4113). The popup is closed after the activity is launched.
                activity.startActivityForResult(videoIntent, 4112);
                dismiss();
            }
        });

        localFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent localFileIntent = new Intent(activity, LocalFileActivity.class);
                activity.startActivityForResult(localFileIntent, 4113);
                dismiss();
            }
        });

        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the popup is closed before the album chooser starts, unlike the video and
                // file entries.
                dismiss();
                RCPhotoChooseUtil choosePhoto = new RCPhotoChooseUtil(activity);
                choosePhoto.goChoose(1, new RCPhotoChooseUtil.ChooseAlbumListener() {
                    @Override
                    public void over(List<String> list) {
                        // A null or empty result does nothing. When several paths come back, only
                        // the first is added.
                        if (list != null && list.size() > 0) {
                            activity.addToDisk(list.get(0));
                        }
                    }
                });
            }
        });
    }



    /**
     * 初始化popup
     */
    private void initPopup() {
        // Inflated without a parent, so the popup's size comes only from the setWidth and
        // setHeight calls below.
        contentView = LayoutInflater.from(activity).inflate(R.layout.menu_cloud, null);

        // With focus and outside touch both off, taps outside do not close the popup and it takes
        // no key focus. The item listeners' dismiss calls close it.
        this.setFocusable(false);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.measure(0, 0);
        this.setContentView(contentView);
        // The translucent color fills the full-size window around the menu content.
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.colorTranslucent)));
        initViews();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On N and later, the height becomes the space from the anchor's bottom edge to the screen
        // bottom. For example, a 1920 px screen with the anchor ending at 300 gives 1620, so the
        // popup sits under the anchor. Older versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
