/*
 * Small working replacement for the outside library's album list adapter (org.obvivex.lib): one
 * row per album, with its name and picture count; an item is the album's picture list.
 */
package org.obvivex.lib.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.lib.service.ImageMediaItem;
import org.obvivex.lib.service.MediaGroups;

public class PhotoGridAdapter extends BaseAdapter {

    private Context context;
    private List<List<ImageMediaItem>> groups = new ArrayList<>();

    public PhotoGridAdapter(Context context) {
        this.context = context;
    }

    public void attachListView(ListView listView) {
        listView.setDividerHeight(1);
    }

    public void setData(MediaGroups mediaGroups, List<List<ImageMediaItem>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public List<ImageMediaItem> getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        List<ImageMediaItem> group = groups.get(position);
        view.setPadding(24, 24, 24, 24);
        view.setTextColor(Color.BLACK);
        view.setText(group.get(0).getGroupName() + " (" + group.size() + ")");
        return view;
    }

    public void dispose() {
        groups = new ArrayList<>();
        context = null;
    }
}
