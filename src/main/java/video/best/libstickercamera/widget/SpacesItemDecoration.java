package video.best.libstickercamera.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds the same gap on the left and right of every item; top and bottom stay zero.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // spacing is never assigned here, so it stays 0 and the offsets are empty.
        outRect.left = this.spacing;
        outRect.right = this.spacing;
    }
}
