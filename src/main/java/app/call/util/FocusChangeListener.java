/*
 * Audio focus listener for CallAudioController that ignores every focus change; the owner field is
 * kept but never read.
 */
package app.call.util;

import android.media.AudioManager;

class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener
{
    final CallAudioController owner;
    
    FocusChangeListener(final CallAudioController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAudioFocusChange(final int n) {
    }
}
