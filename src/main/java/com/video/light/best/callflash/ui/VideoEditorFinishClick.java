/*
 * Click handler that closes the VideoEditorActivity it was created with by calling finish.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class VideoEditorFinishClick implements View.OnClickListener {
  final VideoEditorActivity activity;

  VideoEditorFinishClick(VideoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
