/*
 * Media player preparation callback for the preview activity. A MediaPlayer may only start once
 * prepared, so playback and looping are set here instead of when the source is assigned.
 */
package video.best.libstickercamera.activity;

import android.media.MediaPlayer;

class LoopPlayerListener implements MediaPlayer.OnPreparedListener
{
    final TemplateStickerPreviewActivity activity;
    
    LoopPlayerListener(TemplateStickerPreviewActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Starts the media player and enables looping
     */
    @Override
    public void onPrepared(MediaPlayer player)
    {
        player.start();
        player.setLooping(true);
    }
}
