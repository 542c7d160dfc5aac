/*
 * Small working replacement for the outside org.obvivex.lib share helper (not served here):
 * shares a text through the system chooser (ACTION_SEND, text/plain), or straight to one app when
 * a package name is given.
 */
package org.obvivex.lib.share;

import android.app.Activity;
import android.content.Intent;

public class ShareHelper {

    public static void shareText(Activity activity, String packageName, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (packageName != null) {
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }
}
