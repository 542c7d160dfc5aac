/*
 * Click handler for one filter row: it takes the position from the clicked view's tag, tells the
 * adapter's listener, then moves the selection marker by refreshing the old and new rows and
 * switches off the like animation.
 */
package video.best.libstickercamera.widget.filterbar;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
     final CameraFilterBarViewTheme2Adapter.ItemViewHolder holder;
     final CameraFilterBarViewTheme2Adapter adapter;

    ItemClickHandler(CameraFilterBarViewTheme2Adapter.ItemViewHolder itemViewHolder, CameraFilterBarViewTheme2Adapter adapter) {
        this.holder = itemViewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position bound last; the listener and the new selection use
        // getAdapterPosition instead.
        int position = (int) v.getTag();
        org.obvivex.instafilter.resource.FilterInfo info = adapter.items.get(position);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemSelected(v, holder.getAdapterPosition(), info);
        }
        // The old row is refreshed before selectedPosition changes so its marker gets cleared.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.likeAnimating = false;
    }
}
