/*
 * Click handler for one answer row in QuestionView1 that moves the single selection to this row's
 * position and shows the matching answer label.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class QuestionOptionClick implements View.OnClickListener {
  final QuestionView1.AnswerViewHolder holder;
  final int position;

  QuestionOptionClick(QuestionView1.AnswerViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    QuestionView1 questionView1 = holder.questionView;
    // Clicking the row that is already selected does nothing. Otherwise the old row is redrawn
    // first, while selectedIndex still points at it, and then the new row. answerLabels needs an
    // entry for every position.
    if (questionView1.selectedIndex != position) {
      holder.questionView.answerAdapter.notifyItemChanged(holder.questionView.selectedIndex);
      holder.questionView.selectedIndex = position;
      holder.questionView.answerAdapter.notifyItemChanged(holder.questionView.selectedIndex);
      holder.questionView.q1_as.setText(holder.questionView.answerLabels[holder.questionView.selectedIndex]);
    }

  }
}
