/*
 * When the save from SaveBitmapClickListener reports a non-null URI, opens the editor with
 * isFromCameraPreview set and the URI as SelectPicturePath, and marks the activity saved. The URI
 * goes in as a Parcelable extra, not a string, so the editor must read it that way.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.net.Uri;

import video.best.libstickercamera.image.ImageSaver;

class StickerSaveCallback implements ImageSaver.SaveCallback {
    final SaveBitmapClickListener owner;

    StickerSaveCallback(SaveBitmapClickListener saveBitmapClickListener) {
        this.owner = saveBitmapClickListener;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSaved(String path, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(this.owner.activity, this.owner.activity.getEditorClass());
            intent.putExtra("isFromCameraPreview", true);
            intent.putExtra("SelectPicturePath", uri);
            this.owner.activity.startActivity(intent);
            this.owner.activity.saved = true;
        }
    }
}
