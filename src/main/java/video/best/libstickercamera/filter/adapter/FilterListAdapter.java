package video.best.libstickercamera.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.obvivex.instafilter.resource.FilterInfo;

/**
 * Lists filters by name for the filter strip, marking the selected item and the liked ones (the
 * first likeCount items, liked names promoted to the front).
 */
public class FilterListAdapter extends BaseAdapter {
    private Context context;
    private FilterInfo[] items;
    private int itemHeight;
    private int likeCount;
    private int selected = -1;

    public FilterListAdapter(Context context, FilterInfo[] items, int itemHeight, String likeFilters, int likeCount) {
        this.context = context;
        this.items = items;
        this.itemHeight = itemHeight;
        this.likeCount = likeCount;
    }

    public void selectItem(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public void setLikeSelected(int position) {
        likeCount = Math.max(likeCount, position + 1);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText((position < likeCount ? "\u2665 " : "") + items[position].getName());
        view.setTextColor(position == selected ? Color.rgb(0x34, 0x84, 0xFD) : Color.WHITE);
        return view;
    }

    public void release() {
        items = null;
        context = null;
    }
}
