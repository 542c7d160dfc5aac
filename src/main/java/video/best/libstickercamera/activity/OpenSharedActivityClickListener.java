/*
 * Click handler that opens the selector's fallback activity with the boolean extra "shared" set to
 * true.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.view.View;

class OpenSharedActivityClickListener implements View.OnClickListener {

    final TemplateStickerCameraPhotoSelectorActivity activity;


    OpenSharedActivityClickListener(TemplateStickerCameraPhotoSelectorActivity photoSelectorActivity) {
        this.activity = photoSelectorActivity;
    }
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, activity.getFallbackActivityClass());
        intent.putExtra("shared", true);
        activity.startActivity(intent);
        // Finishing after the start removes the selector from the back stack, so Back does not
        // return to it.
        activity.finish();
    }
}
