package org.obvivex.lib.sysphotoselector;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.obvivex.lib.service.ImageMediaItem;

/**
 * Opens the tapped album as a photo grid over the album list, titled with the album's name.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final MultiPhotoSelectorActivity activity;

	ItemClickListener(MultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<ImageMediaItem> group = activity.photoAdapter.getItem(position);
		activity.gridFragment = new PhotoGridFragment();
		activity.gridFragment.setItems(group);
		activity.gridFragment.setColumnCount(activity.columnCount);
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.ps_grid_container, activity.gridFragment).commitNow();
		activity.titleView.setText(group.get(0).getGroupName());
	}
}
