/*
 * Turns a finished frame from the camera processor into an ARGB_8888 bitmap and hands it to the
 * activity's saveBitmap; raw frame bytes get no handling.
 */
package video.best.libstickercamera.activity;

import android.graphics.Bitmap;

import video.best.libstickercamera.camera.CameraProcessor;

class BitmapCaptureListener implements CameraProcessor.BitmapFrameCallback {

    final TemplateStarPicVideoActivity activity;

    BitmapCaptureListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRawData(final byte[] frameData) {
    }

    @Override
    public void onBitmapReady(final int[] bitmapData, int extraWidth, int extraHeight) {
        // The int array must hold at least extraWidth times extraHeight pixels. For example, 720
        // by 1280 needs 921,600 ints, or createBitmap throws.
        final Bitmap collageBitmap = Bitmap.createBitmap(bitmapData, extraWidth, extraHeight, Bitmap.Config.ARGB_8888);
        activity.saveBitmap(collageBitmap);
    }
}
