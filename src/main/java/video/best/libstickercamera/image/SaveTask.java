/*
 * Writes one compressed image to a file on the saver's executor thread, reporting progress to the
 * main thread as it goes. The bitmap is compressed at quality 100 into memory, then written in 100
 * equal blocks followed by any leftover bytes. A progress post follows each block, then a final
 * 100, then a success post carrying a file Uri. Any exception closes the file and posts an error
 * instead.
 */
package video.best.libstickercamera.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveTask implements Runnable {

    final ImageSaver saver;
    private final Bitmap bitmap;
    private final Bitmap.CompressFormat format;
    final String outputPath;

    SaveTask(ImageSaver saver) {
        this.saver = saver;
        // Copied at construction, so a later configure does not change a queued save.
        this.bitmap = saver.bitmap;
        this.format = saver.format;
        this.outputPath = saver.outputPath;
    }
    // ==================================== Save Operation =============================================


    @Override
    public void run() {

        ByteArrayOutputStream byteArrayOutputStream = null;

        FileOutputStream fileOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(format, 100, byteArrayOutputStream);
            byte[] buffer = byteArrayOutputStream.toByteArray();
            int length = buffer.length;
            int blockSize = length/100;
            int remainder = 0;
            // The remainder is length modulo 100: 1050 bytes give blocks of 10 and a remainder of
            // 50; under 100 bytes the blocks are empty and the remainder is the whole image.
            if ((blockSize*100)<length){
                remainder = length - blockSize*100;
            }
            fileOutputStream = new FileOutputStream(outputPath);
            for (int i = 0; i < 100; i++) {
                fileOutputStream.write(buffer, i*blockSize, blockSize);
                    Log.i("saveprogress", "aaa  progress:" + i );
                    // Posts 0 through 99, one per block.
                    saver.mainHandler.post(new ProgressRunnable(SaveTask.this, i));
            }
            if (remainder>0){
                fileOutputStream.write(buffer, blockSize*100, remainder);
                saver.mainHandler.post(new RemainderProgressRunnable(SaveTask.this));
            }else {
                saver.mainHandler.post(new CompleteProgressRunnable(SaveTask.this));
            }
            fileOutputStream.close();
            byteArrayOutputStream.close();
            Uri uri = Uri.fromFile(new File(outputPath));
            if (saver.callback != null) {
                saver.mainHandler.post(new SuccessRunnable(SaveTask.this, uri));
            }
        } catch (Exception e) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                }
            }
            if (saver.callback != null) {
                saver.mainHandler.post(new ErrorRunnable(SaveTask.this, e));
            }
        }
    }
}
