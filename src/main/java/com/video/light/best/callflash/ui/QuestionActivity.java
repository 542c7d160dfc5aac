/*
 * Shows a question screen where tapping q1 toggles the answer area q1_a, which holds a
 * QuestionView1 built in onCreate; the back view triggers the normal back handling.
 */
package com.video.light.best.callflash.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.video.light.best.callflash.R;

public class QuestionActivity extends AppCompatActivity {
    FrameLayout q1_a;
    FrameLayout q1;
    QuestionView1 questionView;

    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        // The answer area starts visible but q1 starts unselected, so the first onQ1Click hides
        // the area with q1 still unselected, and the second shows it with q1 selected.
        questionView = new QuestionView1(this);
        q1_a.addView(questionView);
        q1_a.setVisibility(View.VISIBLE);
        q1.setSelected(false);
    }

    void onQ1Click() {
        // The visibility of q1_a decides the branch; q1's selected flag just follows it.
        if (q1_a.getVisibility() == View.VISIBLE) {
            q1_a.setVisibility(View.GONE);
            q1.setSelected(false);
        } else {
            q1_a.setVisibility(View.VISIBLE);
            q1.setSelected(true);
        }
    }
}
