/*
 * Turns a click into a close request sent to the preview view's listener.
 */
package video.best.libstickercamera.widget.filterbar;

import android.view.View;

class FilterBarThemePreviewCloseListener implements View.OnClickListener {
    final FilterBarThemePreviewView previewView;

    FilterBarThemePreviewCloseListener(FilterBarThemePreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the preview view's listener must be set before a click or
        // this throws NullPointerException.
        previewView.listener.onClose();
    }
}
