/*
 * Small working replacement for the outside library's photo grid (org.obvivex.lib): a grid of one
 * album's pictures (by file name); a tap hands the picture to the host activity, which must be a
 * PhotoSelectListener.
 */
package org.obvivex.lib.sysphotoselector;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.lib.service.ImageMediaItem;

public class PhotoGridFragment extends Fragment {

    public interface PhotoSelectListener {
        void onChooseItemClick(ImageMediaItem item, View view);

        void onPhotoSelected(ImageMediaItem item);
    }

    private List<ImageMediaItem> items = new ArrayList<>();
    private int columnCount = 4;

    public void setItems(List<ImageMediaItem> items) {
        this.items = items;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(columnCount);
        grid.setBackgroundColor(Color.WHITE);
        List<String> names = new ArrayList<>();
        for (ImageMediaItem item : items) {
            names.add(item.getPath() == null ? String.valueOf(item.getId()) : new File(item.getPath()).getName());
        }
        grid.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((PhotoSelectListener) getActivity()).onChooseItemClick(items.get(position), view);
            }
        });
        return grid;
    }

    public void dispose() {
        items = new ArrayList<>();
    }
}
