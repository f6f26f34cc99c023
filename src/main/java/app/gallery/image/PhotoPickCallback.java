/*
 * Receives photo picks: clearing, adding or removing one, and bulk adds.
 */
package app.gallery.image;

import java.util.List;

public interface PhotoPickCallback {

    void clearSelection();

    void addPhoto(String path, boolean add);

    void addPhotos(List<String> path);

    void addPhotosAt(List<String> path,int index);
}
