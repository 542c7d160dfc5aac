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
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onAutoCompletion() {
        // The two views are hidden before playback changes state so they do not flash.
        thumbImageView.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        // In full screen, playback restarts with screen type 1; otherwise the base handling runs
        // first with type 0.
        if (screen == 1) {
            reset();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, 1);
        } else {
            super.onAutoCompletion();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, 0);
        }
        startVideo();
    }

    @Override
    public void startVideo() {
        if (screen == 1) {
            // In full screen, the application context is passed, so the player outlives the creating
            // activity's context.
            Jzvd.startFullscreenDirectly(appContext, MyVideoPlayer.class, jzDataSource);
            onStateNormal();
        } else {
            super.startVideo();
        }
    }

    @Override
    public void setUp(String url, String title, int screenType) {
        // Only URLs starting with "http" go through the proxy; local paths are played directly.
        if (url.startsWith("http")) {
            // remote videos are played through the caching proxy
            super.setUp(BaseApplication.getProxyCache(appContext).getProxyUrl(url), title, screenType);
        } else {
            super.setUp(url, title, screenType);
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        // Sets control visibility by screen: every control is hidden for 0, and only the sixth is shown
        // for 1.
        switch (screen) {
            case 0:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
        }
    }
}
