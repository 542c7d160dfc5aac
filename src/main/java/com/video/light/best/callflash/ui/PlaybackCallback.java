/*
 * Two-event callback with one signal for dismissing and one for accepting.
 */
package com.video.light.best.callflash.ui;

public interface PlaybackCallback {
  void onDismiss();

  void onAccept();
}
