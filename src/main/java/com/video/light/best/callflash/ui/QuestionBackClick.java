/*
 * Debounced ButterKnife click handler that forwards a tap to QuestionActivity.onBackClick; the
 * base class drops repeat clicks until the main thread re-enables clicks.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionBackClick extends DebouncingOnClickListener {
  final QuestionActivity_ViewBinding binding;
  final QuestionActivity activity;

  QuestionBackClick(QuestionActivity_ViewBinding binding, QuestionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBackClick();
  }
}
