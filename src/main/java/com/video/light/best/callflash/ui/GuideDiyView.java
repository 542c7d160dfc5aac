/*
 * Full-screen, frameless dialog that shows the view_guide_diy layout over an 85% dim with the
 * navigation bar hidden, and sizes its bottom content area from the screen width. onAttach keeps
 * the context that onActivityCreated later needs for that sizing, and onCreateView configures the
 * dialog window, inflates the layout and wires the tap handler. setOnClickListener must be called
 * before the view is created, because that is the only place the callback is checked.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.video.light.best.callflash.R;

import org.obvivex.lib.util.ScreenUtils;

public class GuideDiyView extends DialogFragment {

    private View contentView;
    /**
     * Set through setOnClickListener; when it is still null at view creation, the root view gets
     * no tap handler.
     */
    PlaybackCallback clickListener;

    private Context context;

    public GuideDiyView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Keeps a 721:621 width-to-height ratio for the content area; a 1080 px screen gives (1080
        // / 721) * 621 = 930.2, truncated to 930.
        int screenHeight = (int) (((float) screenWidth / 721) * 621);
        // A view inflated without layout params gets new ones; otherwise the existing params are
        // edited in place.
        if (lp == null) {
            ViewGroup.LayoutParams newlp = new ViewGroup.LayoutParams(screenWidth, screenHeight);
            contentView.setLayoutParams(newlp);
        } else {
            lp.width = screenWidth;
            lp.height = screenHeight;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature can only be requested before content is added, which is why this call
        // comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0.85f;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new GuideDiyVisibilityListener(this));


        View rootView = inflater.inflate(R.layout.view_guide_diy, container, false);
        contentView = rootView.findViewById(R.id.view_content_bottom);
        if (clickListener != null)
        rootView.setOnClickListener(new GuideDiyClickListener(this));
        return rootView;
    }

    public void setOnClickListener(PlaybackCallback listener) {
        this.clickListener = listener;
    }


}
