/*
 * Small working replacement (org.obvivex.lib): the picture Uri a picker or camera result carries,
 * either as data or as a bitmap in the "data" extra saved to MediaStore.
 */
package org.obvivex.lib.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PhotoUriUtil {

    /** Returns null when the result holds no picture. */
    public static Uri getUriFromIntent(Intent intent) {
        if (intent.getData() != null) {
            return intent.getData();
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        Object output = extras.get("output");
        if (output instanceof Uri) {
            return (Uri) output;
        }
        return null;
    }
}
