/*
 * Dispatches the preview activity's messages by their what code. Code 1 saves the result, 2 and 3
 * put previewBitmap into imgPreview (3 only when it is non-null), and 4 sets up the video view. A
 * photo goes to BitmapSaver as a DCIM JPEG with a PreviewSaveCallback. A video marks the activity
 * as saved, asks the media scanner to index the file, opens the next activity without animation
 * and finishes this one.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import org.obvivex.lib.bitmap.output.save.SaveDirectory;

import video.best.libstickercamera.image.BitmapSaver;

class PreviewHandler extends Handler
{
    final TemplateStickerPreviewActivity activity;
    
    PreviewHandler(TemplateStickerPreviewActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        int message = msg.what;
        if (message == 1)
        {
            // A null videoPath means the preview holds a photo, not a recorded video.
            if (this.activity.videoPath == null)
            {
                BitmapSaver.saveBitmap(activity.getApplicationContext(), activity.previewBitmap, SaveDirectory.DCIM, Bitmap.CompressFormat.JPEG, new PreviewSaveCallback(this));
            }
            else
            {
                // Video processing
                this.activity.saved = true;
                if (this.activity.videoPath != null)
                {
                    File video = new File(this.activity.videoPath);
                    if (!video.exists())
                    {
                        // If the file is missing, the method returns here: saved is already true,
                        // but no next activity starts and this one stays open.
                        return;
                    }
                    Uri uri = Uri.fromFile(video);
                    Intent scaner = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                    // The scan broadcast makes the new video file visible to media readers such as
                    // the gallery.
                    this.activity.sendBroadcast(scaner);
                }
                
                Intent intent = new Intent(this.activity, this.activity.getNextActivityClass());
                // Together with overridePendingTransition(0, 0) it makes the switch instant.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.activity.startActivity(intent);

                this.activity.onSaveFinished();
                this.activity.finish();
                // This is called right after finish so the closing transition is suppressed as
                // well.
                this.activity.overridePendingTransition(0, 0);
            }
        }
        else
        {
            if (message == 2)
            {
                Bitmap bmp = activity.previewBitmap;
                activity.imgPreview.setImageBitmap(bmp);
            }
            else if (message == 3)
            {
                // Bitmap preview
                if (activity.previewBitmap != null)
                {
                    activity.imgPreview.setImageBitmap(activity.previewBitmap);
                }
            }
            else if (message == 4)
            {
                activity.setupVideoView();
            }
        }
    }
}
