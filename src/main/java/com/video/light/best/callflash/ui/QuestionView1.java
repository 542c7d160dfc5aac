/*
 * Shows a horizontal row of answer choices from a string array resource, with one selected choice,
 * and a text line giving the label for the selected index. Every constructor ends in the
 * three-argument one, which calls initView. initView inflates the layout, binds q1_t and q1_as,
 * sizes the items from the screen width, and fills answers and labels before setting the label
 * text. AnswerAdapter and AnswerViewHolder read answers, itemWidth and selectedIndex straight from
 * the outer view.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.video.light.best.callflash.R;

import org.obvivex.lib.util.ScreenUtils;

public class QuestionView1 extends ConstraintLayout {
    RecyclerView q1_t;
    TextView q1_as;

    /**
     * Option texts from R.array.questions; their count also sets the adapter's item count.
     */
    String[] answers;
    /**
     * Same length as answers, but only indexes 0 to 4 are filled, so the questions array must have
     * at least five entries or the fill throws.
     */
    String[] answerLabels;

    AnswerAdapter answerAdapter;

    Context context;
    int itemWidth = 0;
    /**
     * Index of the highlighted option and of the label shown in q1_as; starts at the first option.
     */
    int selectedIndex = 0;

    public QuestionView1(Context context) {
        this(context, null);
    }

    void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_question_1, this);
        // Binding must come after inflation, because the bound views live in the inflated layout.
        ButterKnife.bind(this);
        this.context = context;
        // Leaves 80 dp of the screen width free and splits the rest across five items; for
        // example, with getScreenWidth at 1080 and dip2px giving 240, each item is 168 wide.
        itemWidth = (ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dpToPx(this.context, 80.0F)) / 5;
        answers = context.getResources().getStringArray(R.array.questions);
        answerAdapter = new AnswerAdapter();
        // Items run left to right in a single row that scrolls sideways.
        q1_t.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        q1_t.setAdapter(answerAdapter);
        answerLabels = new String[answers.length];
        answerLabels[0] = this.context.getString(R.string.end);
        answerLabels[1] = this.context.getString(R.string.loss);
        answerLabels[2] = this.context.getString(R.string.back);
        answerLabels[3] = this.context.getString(R.string.missed);
        answerLabels[4] = this.context.getString(R.string.answer);
        // Shows label 0 because selectedIndex starts at 0.
        q1_as.setText(answerLabels[selectedIndex]);
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {
        final QuestionView1 questionView = QuestionView1.this;
        TextView answerText;
        View selectedMark;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            answerText = itemView.findViewById(R.id.q_a);
            selectedMark = itemView.findViewById(R.id.as);
            // Each answer text gets the shared computed width and a height of 40 dp, set here in
            // code because the item is inflated without a parent.
            answerText.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, ScreenUtils.dpToPx(context, 40.0F)));
        }

        /**
         * Marks only the item whose position equals selectedIndex and clears the mark on recycled
         * holders for all others, then attaches a click object carrying this holder and the
         * position.
         */
        public void bind(int i) {
            answerText.setText(answers[i]);
            if (selectedIndex == i) {
                selectedMark.setVisibility(View.VISIBLE);
                answerText.setSelected(true);
            } else {
                selectedMark.setVisibility(View.INVISIBLE);
                answerText.setSelected(false);
            }
            answerText.setOnClickListener(new QuestionOptionClick(this, i));
        }
    }

    class AnswerAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Reports zero items while answers is still null.
            if (answers != null) {
                return answers.length;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof AnswerViewHolder) {
                ((AnswerViewHolder) viewHolder).bind(i);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflates with a null parent, so any layout params declared on the item's root in XML
            // are not applied.
            return new AnswerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer, null));
        }
    }

    public QuestionView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
