/*
 * Handles a tap on one radio row. The item comes from the position stored in the tapped view's
 * tag, while the callback and the new selection use the holder's current adapter position.
 */
package video.best.libstickercamera.view.radioview;

import android.view.View;

import org.obvivex.lib.resource.RadioItem;

class ItemClickListener implements View.OnClickListener {
    final CameraRadioViewAdapter.RadioItemViewHolder holder;
    final CameraRadioViewAdapter adapter;

    ItemClickListener(CameraRadioViewAdapter.RadioItemViewHolder holder, CameraRadioViewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        RadioItem mRadioItem = this.adapter.items.get(position);
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(view, this.holder.getAdapterPosition(), mRadioItem);
        }
        // The old row is refreshed before selectedPosition changes and the new row after it. Both
        // rows then rebind against the new value: the old row is dimmed and the new row has its
        // filter cleared.
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
    }
}
