package org.obvivex.lib.sysphotoselector;

import android.view.View;

/**
 * Back closes an open photo grid and returns to the album list; on the album list it leaves.
 */
class BackClickListener implements View.OnClickListener {
	final MultiPhotoSelectorActivity activity;

	BackClickListener(MultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.gridFragment != null) {
			activity.getSupportFragmentManager().beginTransaction()
					.remove(activity.gridFragment).commitNow();
			activity.gridFragment.dispose();
			activity.gridFragment = null;
			activity.titleView.setText("");
		} else {
			activity.closeActivity();
		}
	}
}
