package org.obvivex.lib.sysphotoselector;

import org.obvivex.lib.service.MediaGroups;
import org.obvivex.lib.service.OnMediaDbScanListener;

/**
 * Shows the albums the per-call scanner of old API levels found.
 */
class ScanLegacyListener implements OnMediaDbScanListener {
	final MultiPhotoSelectorActivity activity;

	ScanLegacyListener(MultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMediaDbScanFinish(MediaGroups groups) {
		activity.showMediaGroups(groups);
	}
}
