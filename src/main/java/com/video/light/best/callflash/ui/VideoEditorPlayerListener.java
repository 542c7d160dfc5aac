package com.video.light.best.callflash.ui;

import com.google.android.exoplayer2.h_2;

/**
 * Only a behind-live-window playback error reinitializes the player; other errors are ignored.
 */
class VideoEditorPlayerListener extends com.google.android.exoplayer2.A.a_2 {
  final VideoEditorActivity activity;

  VideoEditorPlayerListener(VideoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(h_2 error) {
    if (VideoEditorActivity.isBehindLiveWindowError(error)) {
      activity.initPlayer();
    }

  }
}
