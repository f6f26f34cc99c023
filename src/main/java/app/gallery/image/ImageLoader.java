/*
 * Lets callers show local or network images in an ImageView and pause or resume requests for a
 * Context.
 */
package app.gallery.image;

import android.content.Context;
import android.widget.ImageView;

import com.galrarix.lib.sdk.rcgallery.dto.RCPhotoDTO;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void showLocationImage(String path, ImageView imageView, boolean up);

    void showNetworkImage(RCPhotoDTO url, ImageView imageView, boolean up);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
