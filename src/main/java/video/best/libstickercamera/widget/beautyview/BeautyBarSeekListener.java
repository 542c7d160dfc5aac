/*
 * Forwards each progress change of the beauty SeekBar, whether made by the user or set in code, to
 * the listener held by the owning Beautybarview; touch start and stop are ignored.
 */
package video.best.libstickercamera.widget.beautyview;

import android.widget.SeekBar;

class BeautyBarSeekListener implements SeekBar.OnSeekBarChangeListener {
     final Beautybarview beautyBar;

BeautyBarSeekListener(Beautybarview beautybarview) {
        beautyBar = beautybarview;
        }

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The listener is optional, so changes made before one is set are dropped.
        if (beautyBar.changedListener != null) {
        beautyBar.changedListener.onValueChanged(progress);
        }
        }

@Override
public void onStartTrackingTouch(SeekBar seekBar) {
        }

@Override
public void onStopTrackingTouch(SeekBar seekBar) {
        }

        }
