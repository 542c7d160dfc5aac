/*
 * Passes adapter clicks on to the itemClickListener of CameraRadioView. It reads that field on
 * every click, so a listener set later is still used; with no listener, the click is ignored.
 */
package video.best.libstickercamera.view.radioview;

import android.view.View;

import org.obvivex.lib.resource.RadioItem;

class ItemClickForwarder implements CameraRadioViewAdapter.OnRadioItemClickListener {
    final CameraRadioView view;

    ItemClickForwarder(CameraRadioView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View viewHolder, int position, RadioItem radioItem) {
        if (this.view.itemClickListener != null) {
            this.view.itemClickListener.onItemClick(viewHolder, position, radioItem);
        }
    }
}
