/*
 * RxJava consumer for a view event. Once the activity's rangeDragged flag is set, it trims and
 * saves the video; before that, it shows a short toast asking the user to wait.
 */
package com.video.light.best.callflash.ui;

import android.view.View;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

class VideoEditorPlayClick implements Consumer<View> {
  final VideoEditorActivity activity;

  VideoEditorPlayClick(VideoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(View view) {
    if (activity.rangeDragged) {
      activity.trimAndSave();
    } else {
      Toast.makeText(activity, "Please wait，loading video", Toast.LENGTH_SHORT).show();
    }

  }
}
