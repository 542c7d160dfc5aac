package org.obvivex.lib.sysphotoselector;

import android.view.View;

/**
 * Hands the photos in the choose bar to the activity's onPhotosChosen callbacks.
 */
class OkClickListener implements View.OnClickListener {
	final MultiPhotoSelectorActivity activity;

	OkClickListener(MultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chooseBar.chooseDone();
	}
}
