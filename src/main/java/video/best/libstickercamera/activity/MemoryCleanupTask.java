/*
 * Runnable that logs current heap and native memory figures, then empties the four frame lists
 * reached through the handler's activity and posts message 25700.
 */
package video.best.libstickercamera.activity;

import android.os.Debug;
import android.util.Log;

/**
 * function: 清空已抓取的帧数据列表, 并通知 handler
 */
class MemoryCleanupTask implements Runnable {

    final video.best.libstickercamera.activity.StarPicVideoHandler holder;

    MemoryCleanupTask(StarPicVideoHandler starPicVideoHandler) {
        holder = starPicVideoHandler;
    }

    @Override
    public void run() {
        // totalMemory is logged in bytes; the native size is divided by 1024, so 2,097,152 bytes
        // logs as 2048.
        Log.i("LibStickerCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + Debug.getNativeHeapAllocatedSize() / 1024);
        holder.activity.frameDataList.size();
        holder.activity.booleanList.clear();
        holder.activity.frameDataList.clear();
        holder.activity.filterTypeList.clear();
        holder.activity.flagList.clear();
        holder.activity.mHandler.sendEmptyMessage(25700);
    }
}
