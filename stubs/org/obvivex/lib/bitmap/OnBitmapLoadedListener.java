/*
 * Small working replacement for the outside library's bitmap-loaded callback (org.obvivex.lib).
 */
package org.obvivex.lib.bitmap;

import android.graphics.Bitmap;

public interface OnBitmapLoadedListener {
    void onBitmapLoaded(Bitmap bitmap);
}
