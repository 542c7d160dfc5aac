/*
 * Shows the device's photos as a grouped list and keeps a "selected" caption in step with the
 * photos held in the choose bar. onCreate builds a full-screen layout and starts a media scan. Its
 * listener objects receive the scan result, and showMediaGroups turns the groups into a
 * PhotoGridAdapter on the list view. Choose-bar and selection callbacks reformat the caption from
 * the bar's item count. The media observer registry is registered in onCreate and onStart and
 * unregistered in onStop and onDestroy, and onDestroy also disposes the adapter, grid fragment and
 * choose bar.
 */
package org.obvivex.lib.sysphotoselector;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.obvivex.lib.activity.FragmentActivityTemplate;
import org.obvivex.lib.service.ImageMediaItem;
import org.obvivex.lib.service.MediaDbScanner;
import org.obvivex.lib.service.MediaGroups;
import org.obvivex.lib.service.MediaLoader;
import org.obvivex.lib.service.MediaObserverRegistry;
import org.obvivex.lib.service.MediaScannerManager;
import org.obvivex.lib.view.PhotoChooseBarView;
import org.obvivex.lib.view.adapter.PhotoGridAdapter;

public class MultiPhotoSelectorActivity extends FragmentActivityTemplate implements
		PhotoGridFragment.PhotoSelectListener, PhotoChooseBarView.ChooseBarCallback {

	PhotoGridFragment gridFragment;

	TextView titleView;
	TextView middleText;

	String selectedFormat;

	Button okButton;
	PhotoChooseBarView chooseBar;

	/**
	 * maxCount is used only as the second value of the caption; no code here stops selection past
	 * it.
	 */
	int maxCount = 9;
	int chooseMode = 1;
	int columnCount = 4;
	int selectedCount = 0;
	int photoTotalCount = 0;

	ImageView backImage;

	ListView photoListView;
	PhotoGridAdapter photoAdapter;

	public Context getActivityContext() {
		return this;
	}

	// 通用的返回
	public void closeActivity() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_ps_multi_selector);

		MediaObserverRegistry.register();

		photoListView = (ListView) this.findViewById(R.id.listView1);
		okButton = (Button) this.findViewById(R.id.btOK);
		
		selectedFormat = this.getResources().getString(R.string.photo_selected);
		middleText = (TextView) findViewById(R.id.tx_middle);
		// The caption reads zero selected before any scan result arrives. For example, with the
		// default maxCount it is formatted from (0, 9).
		String initialTxt = String.format(selectedFormat, 0, maxCount);
		middleText.setText(initialTxt);
		
		okButton.setOnClickListener(new OkClickListener(this));

		// On API level 10 or lower, each activity creates its own MediaDbScanner. Newer releases
		// initialise the MediaScannerManager singleton with this activity and a new loader first,
		// so getInstance returns a manager that uses that loader.
		if (Build.VERSION.SDK_INT <= 10) {
			MediaLoader legacyLoader = new MediaLoader();

			MediaDbScanner legacyScanner = new MediaDbScanner(
					getActivityContext(), legacyLoader);
			legacyScanner.setOnMediaDbScanListener(new ScanLegacyListener(this));
			legacyScanner.startScan();

		} else {
			MediaLoader loader = new MediaLoader();
			MediaScannerManager.init(this, loader);
			MediaScannerManager manager = MediaScannerManager.getInstance();

			manager.setOnMediaDbScanListener(new ScanListener(this));
			manager.startScan();
		}

		titleView = (TextView) findViewById(R.id.tx_title);
		backImage = (ImageView) findViewById(R.id.btBack);
		backImage.setOnClickListener(new BackClickListener(this));

		chooseBar = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
		chooseBar.setOnChooseClickListener(this);

		photoListView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Each helper is disposed only if it was created, and its field is then set to null so a
		// later call cannot reach the released object.
		MediaObserverRegistry.unregister();
		if (photoAdapter != null)
			photoAdapter.dispose();
		photoAdapter = null;

		if (gridFragment != null)
			gridFragment.dispose();

		gridFragment = null;

		if (chooseBar != null)
			chooseBar.dispose();
		chooseBar = null;

		super.onDestroy();
	}

	@Override
	protected void onStart() {
		MediaObserverRegistry.register();
		super.onStart();
	}

	@Override
	protected void onStop() {
		MediaObserverRegistry.unregister();
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	void showMediaGroups(MediaGroups currentGroups) {
		// A null result shows a toast and leaves the list unchanged. Otherwise a new adapter
		// replaces any earlier one on the list view.
		if (currentGroups != null) {
			List<List<ImageMediaItem>> list = currentGroups
					.getGroupList();

			Log.v("lb", String.valueOf(list.size()));
			photoAdapter = new PhotoGridAdapter(this);

			// The adapter is attached to the list view before it gets its data.
			if (photoListView != null)
				photoAdapter.attachListView(photoListView);

			photoAdapter.setData(currentGroups, list);
			photoListView.setAdapter(photoAdapter);

		} else
			Toast.makeText(this, "No picture!",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onChooseItemClick(ImageMediaItem item, View v) {
		// The count is read after the item is added, so the caption includes it: a bar with two
		// items gives (3, 9).
		chooseBar.addItem(item);
		String txt = String.format(selectedFormat,
				chooseBar.getItemCount(), maxCount);
		middleText.setText(txt);
	}

	@Override
	public void onPhotoSelected(ImageMediaItem item) {
		// Only the caption is refreshed here; the bar is not changed, so the count is whatever the
		// bar already holds.
		String txt = String.format(selectedFormat,
				chooseBar.getItemCount(), maxCount);
		middleText.setText(txt);
	}

	@Override
	public void onPhotosChosen(List<Uri> list, List<ImageMediaItem> photoList) {
		// Nothing to do.
	}
	
	@Override
	public void onPhotosChosen(List<Uri> list) {
		// Nothing to do.
	}
}
