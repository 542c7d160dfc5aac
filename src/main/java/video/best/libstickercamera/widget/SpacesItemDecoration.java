/*
 * Gives every RecyclerView item the same horizontal gap on both sides, so with a spacing of 8,
 * neighbouring items end up 16 pixels apart. Top and bottom offsets are left untouched.
 */
package video.best.libstickercamera.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = this.spacing;
        outRect.right = this.spacing;
    }
}
