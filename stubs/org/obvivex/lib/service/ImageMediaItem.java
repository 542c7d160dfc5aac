/*
 * Small working replacement for the outside library's media item (org.obvivex.lib): one picture
 * of the device's media store, with its album.
 */
package org.obvivex.lib.service;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageMediaItem {

    private final long id;
    private final String path;
    private final String groupName;

    public ImageMediaItem(long id, String path, String groupName) {
        this.id = id;
        this.path = path;
        this.groupName = groupName;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getGroupName() {
        return groupName;
    }

    public Uri getImgUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }
}
