/*
 * Connects ThemePagerActivity to its layout. The constructor finds the recycler view and the close
 * and voice buttons in source, stores them in the target's fields, and gives each clickable view
 * its own listener object, which receives the target activity. The four clickable views are also
 * kept in fields of this binding.
 */
package com.video.light.best.callflash.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

public class ThemePagerActivity_ViewBinding implements Unbinder {
    private ThemePagerActivity target;

    private View view2131296962;
    private View view2131297205;
    private View view2131296589;
    private View view2131296587;

    @UiThread
    public ThemePagerActivity_ViewBinding(final ThemePagerActivity target, View source) {
        this.target = target;

        View view;
        // rvPage2 gets no listener. page_close and theme_on_voice are both stored on the target
        // and given listeners, while guide3_item and guide2_btn are kept only here.
        target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.page2_recycler_view, "field 'rvPage2'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.page_close, "field 'page_back' and method 'onBackClick'");
        target.page_back = Utils.castView(view, R.id.page_close, "field 'page_back'", ImageView.class);
        view2131296962 = view;
        view.setOnClickListener(new ThemeBackAction(this, target));

        view = Utils.findRequiredView(source, R.id.theme_on_voice, "field 'theme_voice' and method 'onVoiceClick'");
        target.theme_voice = Utils.castView(view, R.id.theme_on_voice, "field 'theme_voice'", ImageView.class);
        view2131297205 = view;
        view.setOnClickListener(new ThemeVoiceAction(this, target));

        view2131296589 = Utils.findRequiredView(source, R.id.guide3_item, "method 'onGuide3ItemClick'");
        view2131296589.setOnClickListener(new ThemeGuide3Action(this, target));

        view2131296587 = Utils.findRequiredView(source, R.id.guide2_btn, "method 'onGuide2Click'");
        view2131296587.setOnClickListener(new ThemeGuide2Action(this, target));
    }


    @Override
    public void unbind() {
        ThemePagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvPage2 = null;
        target.page_back = null;
        target.theme_voice = null;
        view2131296962.setOnClickListener(null);
        view2131296962 = null;
        view2131297205.setOnClickListener(null);
        view2131297205 = null;
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
        view2131296587.setOnClickListener(null);
        view2131296587 = null;
    }
}
