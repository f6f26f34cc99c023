/*
 * Shows the device's images newest first in a grid, lets the user tick up to max of them, and
 * returns the ticked paths when the title bar's right button is pressed. In camera mode it first
 * opens the camera and returns the one new file as soon as the shot is saved. start hands a
 * listener in through the static pendingListener, while launch clears it and relies on the
 * activity result alone. Both routes end in finishWith, which sets the result, finishes and then
 * calls the listener. The adapter and the click handler share photos and chosen, so each tap
 * redraws the grid from chosen.
 */
package com.galrarix.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.galrarix.lib.base.manage.RCBaseActivity;
import com.galrarix.lib.base.unit.RCAndroid;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.RCPhotoChooseUtil;
import com.jaldezo.zsxuebang.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the device's images (up to extra "max"), or takes one with the camera (extra
 * "camera"). The paths go back as extra "photo_list" and to the listener of RCPhotoChooseUtil.
 */
public class RCPhotoChooseActivity extends RCBaseActivity {

    private static final int REQUEST_CAMERA = 1;
    /**
     * Static so that start can pass the listener to the instance Android creates later; finishWith
     * takes it and sets it back to null, so it fires at most once.
     */
    private static RCPhotoChooseUtil.ChooseAlbumListener pendingListener;

    private final List<String> photos = new ArrayList<>();
    /**
     * Ticked paths in tap order, oldest first, so the oldest is the one dropped when the limit is
     * reached.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private int max;
    private File cameraFile;

    public static void start(Context context, int max, RCPhotoChooseUtil.ChooseAlbumListener listener) {
        pendingListener = listener;
        Intent intent = new Intent(context, RCPhotoChooseActivity.class);
        intent.putExtra("max", max);
        context.startActivity(intent);
    }

    public static void launch(Activity activity, boolean camera, int requestCode) {
        // Cleared so a listener left over from an earlier start call is not fired for this
        // result-based launch.
        pendingListener = null;
        Intent intent = new Intent(activity, RCPhotoChooseActivity.class);
        intent.putExtra("camera", camera);
        intent.putExtra("max", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_photo_choose);
        // Defaults to 1, so a caller that sends no limit gets single choice.
        max = getIntent().getIntExtra("max", 1);
        mRcHeadUtil.setTitle("选择图片").setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, finishWith returns and the screen stays open.
                finishWith(chosen);
            }
        });
        if (getIntent().getBooleanExtra("camera", false)) {
            // The grid below is still built, so if the camera is cancelled the user can pick from
            // the albums instead.
            takePicture();
        }
        loadPhotos();
        GridView grid = findViewById(R.id.rc_photo_grid);
        final PhotoAdapter adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                // A second tap on a ticked photo unticks it; otherwise the photo is added, after
                // dropping the oldest tick when full. With max 2 and ticks [a, b], tapping c gives
                // [b, c].
                if (!chosen.remove(path)) {
                    if (chosen.size() >= max) {
                        chosen.remove(0);
                    }
                    chosen.add(path);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the grid simply stays empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            photos.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void takePicture() {
        // Named by the current time, so each shot gets a new file in the app's external cache
        // folder.
        cameraFile = new File(getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        // The camera app receives a content URI from the FileProvider authority, and the write
        // grant lets it save into that file.
        Uri uri = FileProvider.getUriForFile(this, RCAndroid.getFileProviderName(this), cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file must exist as well as the result being OK; a cancel leaves the grid open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile.exists()) {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(cameraFile.getAbsolutePath());
            finishWith(taken);
        }
    }

    private void finishWith(ArrayList<String> list) {
        if (list.isEmpty()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("photo_list", list));
        // The listener is taken and cleared before finish, so no later call can fire it again; it
        // then gets the same list that went into the result.
        RCPhotoChooseUtil.ChooseAlbumListener listener = pendingListener;
        pendingListener = null;
        finish();
        if (listener != null) {
            listener.over(list);
        }
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled ImageView when the grid offers one; each cell is full column width
            // and 240 px high.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Ticked photos are drawn at half opacity, the only mark of selection.
            view.setAlpha(chosen.contains(photos.get(position)) ? 0.5f : 1f);
            RCImageShow.loadFilethumbnail(photos.get(position), view);
            return view;
        }
    }
}
