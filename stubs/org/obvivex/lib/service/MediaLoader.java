/*
 * Small working replacement for the outside library's media loader (org.obvivex.lib): reads the
 * pictures of the media store, newest first, grouped by album.
 */
package org.obvivex.lib.service;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class MediaLoader {

    /** Null when the media store cannot be read. */
    public MediaGroups load(Context context) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return null;
        }
        MediaGroups groups = new MediaGroups();
        try {
            while (cursor.moveToNext()) {
                groups.add(new ImageMediaItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return groups;
    }
}
