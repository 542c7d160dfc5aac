/*
 * Plain stand-in for the outside library's horizontal list view (org.obvivex.lib): a ListView, so
 * setAdapter and setOnItemClickListener work; it lays its items out vertically.
 */
package org.obvivex.lib.resource.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WBHorizontalListView extends ListView {

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
