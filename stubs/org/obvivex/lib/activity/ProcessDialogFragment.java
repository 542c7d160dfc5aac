/*
 * Stand-in for the org.obvivex.lib loading dialog (outside code, not served): a dialog fragment
 * with a spinner and the "text" argument.
 */
package org.obvivex.lib.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProcessDialogFragment extends DialogFragment {
    private int progress;

    /** Sets the progress shown with the text. */
    public void a(int progress) {
        this.progress = progress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(getArguments() != null ? getArguments().getString("text", "") : "");
        layout.addView(text);
        return layout;
    }
}
