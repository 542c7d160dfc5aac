/*
 * Runnable for a background thread. It waits half a second and then sends message 4 to the preview
 * activity's handler, which calls setupVideoView on the handler's thread.
 */
package video.best.libstickercamera.activity;

class PreviewDelayTask implements Runnable
{
    final TemplateStickerPreviewActivity activity;
    
    PreviewDelayTask(TemplateStickerPreviewActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        try
        {
            Thread.sleep(500L);
            this.activity.handler.sendEmptyMessage(4);
        }
        catch (InterruptedException e)
        {
            // If the sleep is interrupted, message 4 is never sent, so this task does not set up
            // the video view.
            e.printStackTrace();
        }
    }
}
