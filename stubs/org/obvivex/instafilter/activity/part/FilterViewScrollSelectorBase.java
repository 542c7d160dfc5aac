/*
 * Small working replacement for the outside library's filter strip base (org.obvivex.instafilter):
 * a FrameLayout holding the strip's list view (a) and the listener (d) told of the chosen filter.
 */
package org.obvivex.instafilter.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.obvivex.lib.resource.BaseResource;
import org.obvivex.lib.resource.widget.WBHorizontalListView;

public abstract class FilterViewScrollSelectorBase extends FrameLayout
        implements AdapterView.OnItemClickListener {

    /** Told of a chosen filter: the resource, a text, the item count and the position. */
    public interface OnFilterChosenListener {
        void a(BaseResource res, String text, int count, int position);
    }

    protected WBHorizontalListView a;
    protected OnFilterChosenListener d = new OnFilterChosenListener() {
        @Override
        public void a(BaseResource res, String text, int count, int position) {
        }
    };

    public FilterViewScrollSelectorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
