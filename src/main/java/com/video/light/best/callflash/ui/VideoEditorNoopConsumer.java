/*
 * RxJava consumer that ignores every value it receives and leaves the held activity untouched.
 */
package com.video.light.best.callflash.ui;

import io.reactivex.functions.Consumer;

class VideoEditorNoopConsumer implements Consumer<Object> {
  final VideoEditorActivity activity;

  VideoEditorNoopConsumer(VideoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object ignored) {}
}
