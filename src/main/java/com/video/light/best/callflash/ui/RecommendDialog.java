/*
 * A dialog fragment that shows a short message with a highlighted middle phrase over a dimmed
 * background. onCreateView configures the dialog window and inflates the layout;
 * onActivityCreated, which runs afterwards, fills the message view with styled text. A
 * DialogClickListener set before the view is created makes the whole dialog view clickable.
 */
package com.video.light.best.callflash.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.video.light.best.callflash.R;

public class RecommendDialog extends DialogFragment {
    private TextView messageView;
    /**
     * Read only in onCreateView, so it must be set before the view is created to take effect.
     */
    DialogClickListener clickListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Three spanned parts are appended in order, and the builder keeps each part's color and
        // style.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString("You get a ");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), 0,
                spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);

        // Only this middle part is bold, and it gets its own color.
        spannableString = new SpannableString("new theme,");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff1161")), 0,
                spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        stringBuilder.append(spannableString);

        spannableString = new SpannableString("Let try it~");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), 0,
                spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);

        messageView.setText(stringBuilder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog must be non-null here, which holds when the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the inflated layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The 0.85 dim amount applies only because FLAG_DIM_BEHIND is added below.
        lp.dimAmount = 0.85f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Called back when the system bar visibility changes, for example when the hidden
        // navigation bar comes back after a touch.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        View v = inflater.inflate(R.layout.dailog_recommend, container, false);
        messageView = v.findViewById(R.id.message);
        // Without a listener, the root view gets no click handler at all.
        if (clickListener != null) {
            v.setOnClickListener(new RecommendClickListener(this));
        }
        return v;
    }

    /**
     * Must be called before the dialog view is created, because onCreateView checks the listener
     * only once.
     */
    public void setOnClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callback for a tap on the dialog view, stored through setOnClickListener.
     */
    interface DialogClickListener {
        void onDialogClick();
    }
}
