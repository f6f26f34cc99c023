package com.galrarix.lib.base.unit;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Images into views through Glide. Type 1 is a head picture (cropped round), any other a plain image.
 */
public class RCImageShow {

    public static void loadUrl(String url, ImageView view, int type) {
        load(url, view, type, 0);
    }

    public static void loadUrl(String url, ImageView view, int type, int placeholderRes) {
        load(url, view, type, placeholderRes);
    }

    /**
     * A small picture of a local or remote file.
     */
    public static void loadFilethumbnail(String url, ImageView view) {
        Glide.with(view).load(url).apply(RequestOptions.centerCropTransform()).into(view);
    }

    /**
     * An animated (or still) drawable resource.
     */
    public static void loadResGif(int resId, ImageView view) {
        Glide.with(view).load(resId).into(view);
    }

    private static void load(String url, ImageView view, int type, int placeholderRes) {
        RequestBuilder<?> request = Glide.with(view).load(url);
        RequestOptions options = type == 1 ? RequestOptions.circleCropTransform() : new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        request.apply(options).into(view);
    }
}
