/*
 * Keeps one shared saver that holds the bitmap, output path, format and callback for the next
 * save, and runs each save on a one-thread executor. init must run before getInstance returns
 * non-null and before save; configure, then setCallback, then save queues a SaveTask that copies
 * the bitmap, format and path at once, while the callback is read only when results are posted.
 * Results reach the callback on the main thread through mainHandler.
 */
package video.best.libstickercamera.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageSaver {

  // ================================== Attributes ================================================
  SaveCallback callback;
  String outputPath;
  Bitmap bitmap;
  Bitmap.CompressFormat format;
  private Context context;

  final Handler mainHandler = new Handler(Looper.getMainLooper());

  private static ImageSaver instance;
  private ExecutorService executor;

  // ==================================== Initialize =============================================
  public static ImageSaver getInstance(){
    return instance;
  }


  public static void release() {
    if (instance != null) instance.stop();
    instance = null;
  }
  public void startExecutor(){
    if (executor != null) {
      stop();
    }
    // With one thread, queued saves run one after another in submit order.
    executor = Executors.newFixedThreadPool(1);
  }

  public void stop() {
    if (executor != null) {
      // shutdown lets already queued saves finish; each took its own bitmap when it was queued,
      // so clearing bitmap below does not reach them.
      executor.shutdown();
    }
    context = null;
    bitmap = null;
  }
  public static void init(Context context) {
    // Repeated init keeps the same instance but replaces its executor.
    if(instance==null){
      instance = new ImageSaver();
    }
    instance.startExecutor();
  }
  // ==================================== Public Methods ===========================================

  public void configure(Context context, Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
    this.bitmap = bitmap;
    this.context = context;
    this.outputPath = filePath;
    this.format = format;
  }

  public void setCallback(SaveCallback callback){
    this.callback = callback;
  }

  public void save() {
    // After stop or release the executor is shut down, so submit is rejected.
    executor.submit(new SaveTask(this));
  }

  // ================================== Callback ===================================================
  public interface SaveCallback {
    void onProgress(int progress);
    void onError(Exception ex);
    void onSaved(String path, Uri uri);
  }
}
