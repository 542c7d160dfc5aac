/*
 * Camera screen that records a video for use as a theme and offers the video gallery as its
 * selector screen. On create it hides the edit layout. When "cancelreturn" is set it shows the
 * container at once; otherwise it posts hideRecordViewTask on recordView after one second. When
 * recording finishes, the file is sent to the media scanner, wrapped in a ThemesBean and followed
 * by a 140dp panel at the bottom of container with ok and restart buttons. onDestroy removes the
 * delayed task so that it cannot run after the activity is gone.
 */
package com.video.light.best.callflash.ui;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.view.DiyRecordTrans;

import org.obvivex.lib.util.ScreenInfoUtil;

import video.best.libstickercamera.activity.TemplateStickerCameraActivity;

public class VideoRecordActivity extends TemplateStickerCameraActivity {

    ViewGroup container;
    DiyRecordTrans recordView;
    private View bottomPanel;
    ThemesBean theme = null;

    /**
     * Kept in a field so the same Runnable instance can be both posted in onCreate and removed in
     * onDestroy.
     */
    private Runnable hideRecordViewTask = new RecordViewToggleRunnable(this);

    @Override
    public Class getPhotoSelectorClass() {
        return VideoGalleryActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.layout_edit).setVisibility(View.GONE);

        container = (ViewGroup)findViewById(R.id.container);
        recordView = (DiyRecordTrans) findViewById(R.id.record);
        boolean isCancelReturn = getIntent().getBooleanExtra("cancelreturn", false);
        if(isCancelReturn) {
            if(recordView != null) {
                recordView.setVisibility(View.GONE);
            }
            if(container != null) {
                container.setVisibility(View.VISIBLE);
            }
        } else {
            // This path dereferences recordView without a null check, so the layout must contain
            // R.id.record unless "cancelreturn" is set.
            recordView.postDelayed(hideRecordViewTask, 1000);
        }

    }

    @Override
    public void setVideoType(String videoType) {
        super.setVideoType(videoType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(recordView != null && hideRecordViewTask != null) {
            recordView.removeCallbacks(hideRecordViewTask);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRecordFinished(Bundle data, String pathKey, String extraKey) {
        String videoUrl = data.getString(pathKey);

        // Scanning the new file adds it to MediaStore, which is where VideoGalleryActivity's
        // loader finds videos.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{videoUrl}, null, null);


        theme = new ThemesBean();
        theme.setVideo_url(videoUrl);
        theme.setType(3);

        int height = ScreenInfoUtil.dip2px(this, 140.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height
        );

        // The panel is full width, 140dp tall and anchored to the bottom edge of the FrameLayout
        // params.
        params.gravity = Gravity.BOTTOM;

        bottomPanel = getLayoutInflater().inflate(R.layout.layout_ui_dialog, null);
        bottomPanel.setLayoutParams(params);
        // Each call inflates and adds a new panel to container.
        container.addView(bottomPanel);

        bottomPanel.findViewById(R.id.ok).setOnClickListener(new ThemePreviewClickListener(this));
        bottomPanel.findViewById(R.id.restart).setOnClickListener(new RestartRecordClickListener(this));

        // Moving the panel to the end of the child list makes it draw above the container's other
        // children.
        container.bringChildToFront(bottomPanel);
    }

    @Override
    public void setInitialDirectory(String initialDirectory) {
        super.setInitialDirectory(initialDirectory);
    }


}
