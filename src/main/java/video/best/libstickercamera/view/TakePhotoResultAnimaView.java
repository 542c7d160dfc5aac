/*
 * Plays a frame animation in a single child image view once the view is attached to a window. It
 * logs when the animation starts and dismisses the view's dialog when it ends.
 */
package video.best.libstickercamera.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import video.best.libstickercamera.R;
import video.best.libstickercamera.image.AnimationHelper;

public class TakePhotoResultAnimaView extends FrameLayout {

    private ImageView imageView;
    /**
     * Package-visible so the end runnable can dismiss it. It must be set before the animation
     * finishes.
     */
    Dialog dialog;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        AnimationHelper.playAnimation(R.drawable.picpreview_anim,
                imageView,
                new TakePhotoStartRunnable(this),
                new TakePhotoEndRunnable(this)
                , false);
    }

    /**
     * The animation plays in a full-size image view added as the only child.
     */
    protected TakePhotoResultAnimaView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }

}
