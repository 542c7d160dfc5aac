package video.best.libstickercamera.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When a bar has slid out of sight, hides the toolbar container it sat in.
 */
class TranslationEndListener extends AnimatorListenerAdapter {
    final TemplateStarPicVideoActivity activity;

    TranslationEndListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isToolbarShown) {
            activity.toolbarContainer.setVisibility(View.INVISIBLE);
        }
    }
}
