/*
 * ExoPlayer listener that recovers from one kind of error. When the activity's static check
 * reports a behind-live-window error, it reinitialises the player; other errors are ignored here.
 */
package com.video.light.best.callflash.ui;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

class VideoEditorPlayerListener extends Player.DefaultEventListener {
  final VideoEditorActivity activity;

  VideoEditorPlayerListener(VideoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPlayerError(ExoPlaybackException error) {
    if (VideoEditorActivity.isBehindLiveWindowError(error)) {
      activity.initPlayer();
    }

  }
}
