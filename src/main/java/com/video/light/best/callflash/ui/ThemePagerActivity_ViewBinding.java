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
        target.rvPage2 = butterknife.a.c_2.b(source, R.id.page2_recycler_view, "field 'rvPage2'", RecyclerView.class);

        view = butterknife.a.c_2.a(source, R.id.page_close, "field 'page_back' and method 'onBackClick'");
        target.page_back = butterknife.a.c_2.a(view, R.id.page_close, "field 'page_back'", ImageView.class);
        view2131296962 = view;
        view.setOnClickListener(new ThemePagerBackClickListener(this, target));

        view = butterknife.a.c_2.a(source, R.id.theme_on_voice, "field 'theme_voice' and method 'onVoiceClick'");
        target.theme_voice = butterknife.a.c_2.a(view, R.id.theme_on_voice, "field 'theme_voice'", ImageView.class);
        view2131297205 = view;
        view.setOnClickListener(new ThemePagerVoiceClickListener(this, target));

        view2131296589 = butterknife.a.c_2.a(source, R.id.guide3_item, "method 'onGuide3ItemClick'");
        view2131296589.setOnClickListener(new ThemePagerGuide3ClickListener(this, target));

        view2131296587 = butterknife.a.c_2.a(source, R.id.guide2_btn, "method 'onGuide2Click'");
        view2131296587.setOnClickListener(new ThemePagerGuide2ClickListener(this, target));
    }

}
