package video.best.libstickercamera.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.obvivex.lib.resource.BaseResource;

/**
 * Shows resources by their icons at a fixed item size; the selected item gets a highlighted
 * background.
 */
public class ItemListAdapter extends BaseAdapter {
    private final Context context;
    private final BaseResource[] items;
    private int itemWidth = 60;
    private int itemHeight = 60;
    private int selectedPos = -1;

    public ItemListAdapter(Context context, BaseResource[] items) {
        this.context = context;
        this.items = items;
    }

    /** Item size in dp. */
    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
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
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new AbsListView.LayoutParams((int) (itemWidth * density), (int) (itemHeight * density)));
        view.setImageBitmap(items[position].getIconBitmap());
        view.setBackgroundColor(position == selectedPos ? Color.rgb(0x34, 0x84, 0xFD) : Color.TRANSPARENT);
        return view;
    }
}
