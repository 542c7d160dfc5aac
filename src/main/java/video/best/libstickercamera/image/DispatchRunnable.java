/*
 * Hands the item list to the load task's callback when run, and does nothing if that callback is
 * null.
 */
package video.best.libstickercamera.image;

import java.util.ArrayList;

class DispatchRunnable implements Runnable {
    final LoadTask owner;
    final ArrayList items;

    DispatchRunnable(LoadTask task, ArrayList items){
        this.owner = task;
        this.items = items;
    }

    @Override
    public void run() {
        if (owner.callback != null)
        owner.callback.onLoaded(items);
    }
}
