package org.obvivex.lib.sysphotoselector;

import org.obvivex.lib.service.MediaGroups;
import org.obvivex.lib.service.OnMediaDbScanListener;

/**
 * Shows the albums the shared media scanner found.
 */
class ScanListener implements OnMediaDbScanListener {
	final MultiPhotoSelectorActivity activity;

	ScanListener(MultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMediaDbScanFinish(MediaGroups groups) {
		activity.showMediaGroups(groups);
	}
}
