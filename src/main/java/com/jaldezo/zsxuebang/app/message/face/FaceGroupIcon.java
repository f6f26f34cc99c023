/*
 * Compound view that inflates its own layout into itself and shows one bitmap in the contained
 * image view as a face tab icon.
 */
package com.jaldezo.zsxuebang.app.message.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaldezo.zsxuebang.R;

public class FaceGroupIcon extends RelativeLayout {

    private ImageView icon;

    public FaceGroupIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FaceGroupIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Both constructors call this, so icon is found before setFaceTabIcon can use it; no
     * constructor takes a context alone.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.message__c_view_face_group_icon, this);
        icon = findViewById(R.id.icon);
    }

    public void setFaceTabIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }
}
