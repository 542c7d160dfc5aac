package com.dorvatro.librate;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.call.util.IntentUtils;

import com.video.light.best.callflash.R;

/**
 * Rate dialog shown on demand (the settings row): five stars or the rate button open the store
 * page and stop the rate prompt; fewer stars or the feedback button open a feedback mail.
 */
public class RateDialog extends Dialog implements RateDialogFragment.RateListener {

    private final Activity activity;

    private final ImageView[] starViews = new ImageView[5];

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dialog);
        for (int i = 0; i < 5; i++) {
            final int count = i + 1;
            starViews[i] = findViewById(RateDialogFragment.STAR_IDS[i]);
            starViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < 5; j++) {
                        starViews[j].setImageResource(j < count ? R.drawable.rate_star_on : R.drawable.rate_star_off);
                    }
                    if (count == 5) {
                        onRate();
                    } else {
                        onFeedback();
                    }
                }
            });
        }
        findViewById(R.id.rate_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRate();
            }
        });
        findViewById(R.id.rate_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeedback();
            }
        });
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onRate() {
        FlashRatePrefs.setCanUse(activity.getApplicationContext(), false);
        IntentUtils.openStore(activity, activity.getPackageName(), "");
        dismiss();
    }

    @Override
    public void onFeedback() {
        IntentUtils.sendEmail(activity, new String[]{"feedback@mail.example"}, "call flash feedback");
        dismiss();
    }
}
