/*
 * Debounced ButterKnife click handler that forwards a tap to QuestionActivity.onQ1Click; the base
 * class drops repeat clicks until the main thread re-enables clicks.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionQ1Click extends DebouncingOnClickListener {
  final QuestionActivity_ViewBinding binding;
  final QuestionActivity activity;

  QuestionQ1Click(QuestionActivity_ViewBinding binding, QuestionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onQ1Click();
  }
}
