/*
 * Small working replacement for the outside library's photo Uri helper (org.obvivex.lib): finds
 * the picture Uri a picker or camera put in a result intent's extras.
 */
package org.obvivex.lib.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class PhotoUriUtil {

    public static Uri getUriFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        Object value = extras.get(MediaStore.EXTRA_OUTPUT);
        if (value == null) {
            value = extras.get(Intent.EXTRA_STREAM);
        }
        if (value instanceof Uri) {
            return (Uri) value;
        }
        return value instanceof String ? Uri.parse((String) value) : null;
    }
}
