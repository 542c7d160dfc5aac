package com.video.light.best.callflash.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Cover shown over the record screen while it opens; VideoRecordActivity hides it after a second
 * and shows its container.
 */
public class DiyRecordTrans extends FrameLayout {

    public DiyRecordTrans(Context context) {
        this(context, null);
    }

    public DiyRecordTrans(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView label = new TextView(context);
        label.setText("Record your own theme");
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
