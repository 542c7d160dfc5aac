package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.video.light.best.callflash.R;

import butterknife.internal.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Test
    public void faqTogglesAnswersAndPickingAnOptionShowsItsAnswer() {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        View answers = activity.findViewById(R.id.q1_a);
        Taps.tap(activity.findViewById(R.id.q1));
        assertEquals(View.GONE, answers.getVisibility());
        Taps.tap(activity.findViewById(R.id.q1));
        assertEquals(View.VISIBLE, answers.getVisibility());

        RecyclerView list = activity.findViewById(R.id.q1_t);
        TextView label = activity.findViewById(R.id.q1_as);
        assertEquals(activity.getString(R.string.end), label.getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 200);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.q_a).performClick();
        assertEquals(activity.getString(R.string.missed), label.getText().toString());
    }
}
