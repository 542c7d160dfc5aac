/*
 * Full-screen, frameless guide dialog that inflates view_guide over an 85% dim with the navigation
 * bar hidden, and sizes its top and bottom content areas from the screen width. onCreateView
 * configures the window and inflates the layout, and onActivityCreated then scales both areas. A
 * tap on the root goes to GuideDismissClick only if setOnClickListener ran before the view was
 * created. show swallows an IllegalStateException from the fragment transaction instead of
 * crashing.
 */
package com.video.light.best.callflash.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.video.light.best.callflash.R;

import org.obvivex.lib.util.ScreenUtils;

public class GuideView extends DialogFragment {

    private View rootView;
    private View contentView, bottomView;
    PlaybackCallback clickListener;

    public GuideView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        ViewGroup.LayoutParams lp_bottom = bottomView.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Both heights scale a 721 px wide design; a 1080 px screen gives a scale of 1.4979, a top
        // of 802 * 1.4979 = 1201 and a bottom of 181 * 1.4979 = 271 after truncation.
        float scale = screenWidth / 721f;
        int topHeight = (int) (802f * scale);
        int bottomHeight = (int) (scale * 181f);

        // New params are made only for a view that has none; if just one view lacks params, the
        // other keeps the size it already had, because the in-place branch runs only when both
        // exist.
        if (lp == null || lp_bottom == null) {
            if (lp == null) {
                ViewGroup.LayoutParams newlp = new ViewGroup.LayoutParams(screenWidth, topHeight);
                contentView.setLayoutParams(newlp);
            }
            if (lp_bottom == null) {
                ViewGroup.LayoutParams newlp_bottom = new ViewGroup.LayoutParams(screenWidth, bottomHeight);
                bottomView.setLayoutParams(newlp_bottom);
            }
        } else {
            lp.width = screenWidth;
            lp_bottom.width = screenWidth;
            lp.height = topHeight;
            lp_bottom.height = bottomHeight;
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested first because a window feature can only be requested before any content is
        // added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0.85f;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new GuideVisibilityListener(this));


        rootView = inflater.inflate(R.layout.view_guide, container, false);
        contentView = rootView.findViewById(R.id.view_content);
        bottomView = rootView.findViewById(R.id.view_content_bottom);
        // The callback is not invoked here; whether it is set only decides if the root gets a tap
        // handler.
        if (clickListener != null)
        rootView.setOnClickListener(new GuideDismissClick(this));
        return rootView;
    }

    public void setOnClickListener(PlaybackCallback listener) {
        this.clickListener = listener;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
        // FragmentManager throws IllegalStateException when the transaction is committed after the
        // host has saved its state; the dialog is then simply not shown.
        super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
