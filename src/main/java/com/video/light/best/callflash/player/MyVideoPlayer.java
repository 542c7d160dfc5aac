package com.video.light.best.callflash.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.video.light.best.callflash.base.BaseApplication;

/**
 * Video player tuned for this app: its controls stay hidden, and remote URLs are routed through
 * the application's caching proxy.
 */
public class MyVideoPlayer extends JzvdStd {
    private Context appContext;
    public MyVideoPlayer(Context context) {
        super(context);
        this.appContext = context;
    }

    public MyVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.appContext = context;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void j() {
        // The two views are hidden before playback changes state so they do not flash.
        ga.setVisibility(GONE);
        ea.setVisibility(GONE);
        // When m is 1, playback restarts with screen type 1; otherwise the base handling runs
        // first with type 0.
        if (m == 1) {
            m();
            a((String) n.c(), n.c, 1);
        } else {
            super.j();
            a((String) n.c(), n.c, 0);
        }
        A();
    }

    @Override
    public void A() {
        if (m == 1) {
            // When m is 1, the application context is passed, so the player outlives the creating
            // activity's context.
            Jzvd.a(appContext, MyVideoPlayer.class, n);
            r();
        } else {
            super.A();
        }
    }

    @Override
    public void a(String url, String title, int screenType) {
        super.a(url, title, screenType);
        // Only URLs starting with "http" go through the proxy; local paths are played directly.
        if (url.startsWith("http")) {
            // remote videos are played through the caching proxy
            super.a(BaseApplication.getProxy(appContext).a(url), title, screenType);
        } else {
            super.a(url, title, screenType);
        }
    }

    @Override
    public void H() {
        // Sets control visibility by m: every control is hidden for 0, and only the sixth is shown
        // for 1.
        switch (m) {
            case 0:
                a(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 1:
                a(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
        }
    }
}
