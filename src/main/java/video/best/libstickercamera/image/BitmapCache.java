/*
 * Sets up a process-wide bitmap store: an LRU cache sized to a quarter of the heap in kilobytes, a
 * four-thread pool and two task lists, reached through a static instance that getInstance rebuilds
 * when it is missing. release tears all of it down once and clears the static reference, so the
 * next getInstance call builds a fresh cache and pool.
 */
package video.best.libstickercamera.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class BitmapCache {


    // ==================================== Attributes ============================================
    private boolean paused;
    private int maxPending;

    private static BitmapCache instance = new BitmapCache();
    private boolean released = false;

    private LruCache<String, Bitmap> cache = null;
    private ArrayList<Object> pendingTasks;
    private ArrayList<Object> finishedTasks;
    private ThreadPoolExecutor executor;




    // ==================================== Constructor ===========================================
    public BitmapCache() {
        executor =  (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
        pendingTasks = new ArrayList<Object>();
        finishedTasks = new ArrayList<Object>();
        paused = false;
        maxPending = 50;
        // maxMemory is in bytes, so dividing by 1024 gives kilobytes to match
        // BitmapLruCache.sizeOf; a 256 MB heap gives 262144 / 4 = 65536 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 4;
        // Any failure here, including an Error, is only printed, and cache stays null.
        try {
            cache = new BitmapLruCache(this, cacheSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }


    // =====================================Static Initializer =====================================
    public static BitmapCache getInstance() {
        // The instance is null only after release; the new instance then starts with its own pool
        // and cache.
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }




    // ==================================== Public Methods ========================================


    public void release() {
        // Second and later calls return at once, so shutdown and eviction run only once per
        // instance.
        if(released) return;
        released = true;

        if(executor!= null){
            try{
                executor.shutdownNow();
            }catch(Exception ex){
                ex.printStackTrace();
            }finally{
                executor = null;
            }
        }
        if(cache != null){
            cache.evictAll();
            cache = null;
        }
        if(pendingTasks != null){
            pendingTasks.clear();
            pendingTasks = null;
        }
        if(finishedTasks != null){
            finishedTasks.clear();
            finishedTasks = null;
        }
        instance = null;

    }
}
