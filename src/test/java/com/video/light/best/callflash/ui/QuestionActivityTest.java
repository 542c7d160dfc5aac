package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.video.light.best.callflash.R;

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
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounced clicks are enabled again
        activity.findViewById(R.id.q1).performClick();
        assertEquals(View.GONE, answers.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.q1).performClick();
        assertEquals(View.VISIBLE, answers.getVisibility());

        RecyclerView list = activity.findViewById(R.id.q1_t);
        TextView label = activity.findViewById(R.id.q1_as);
        assertEquals(activity.getString(R.string.end), label.getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 200);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.q_a).performClick();
        assertEquals(activity.getString(R.string.missed), label.getText().toString());
    }
}
