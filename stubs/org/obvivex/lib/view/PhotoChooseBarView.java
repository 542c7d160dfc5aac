/*
 * Small working replacement for the outside library's chosen-photos bar (org.obvivex.lib): a
 * horizontal strip of the chosen pictures' names; chooseDone hands them to the callback.
 */
package org.obvivex.lib.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.lib.service.ImageMediaItem;

public class PhotoChooseBarView extends HorizontalScrollView {

    public interface ChooseBarCallback {
        void onPhotosChosen(List<Uri> uris, List<ImageMediaItem> items);

        void onPhotosChosen(List<Uri> uris);
    }

    private final LinearLayout strip;
    private final List<ImageMediaItem> items = new ArrayList<>();
    private ChooseBarCallback callback;

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip);
    }

    public void setOnChooseClickListener(ChooseBarCallback callback) {
        this.callback = callback;
    }

    public void addItem(ImageMediaItem item) {
        items.add(item);
        TextView view = new TextView(getContext());
        view.setPadding(8, 8, 8, 8);
        view.setText(item.getPath() == null ? String.valueOf(item.getId()) : new File(item.getPath()).getName());
        strip.addView(view);
    }

    public int getItemCount() {
        return items.size();
    }

    public void chooseDone() {
        if (callback == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (ImageMediaItem item : items) {
            uris.add(item.getImgUri());
        }
        callback.onPhotosChosen(uris, new ArrayList<>(items));
        callback.onPhotosChosen(uris);
    }

    public void dispose() {
        items.clear();
        strip.removeAllViews();
        callback = null;
    }
}
