// Part of a small working replacement for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served
// here: the members the app calls. Playback hands on to android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A FrameLayout holding a SurfaceView (in an AspectRatioFrameLayout) that the attached player draws to. It has no
 * playback controls; the PlaybackPreparer is kept and asked to prepare again when the view is clicked while the
 * player is idle, as the controller's play button would.
 */
public class PlayerView extends FrameLayout {

    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private final SimpleExoPlayer.VideoListener videoListener = new SimpleExoPlayer.VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            contentFrame.setAspectRatio(height == 0 ? 0 : width * pixelWidthHeightRatio / height);
        }
    };
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new AspectRatioFrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player instanceof SimpleExoPlayer) {
            SimpleExoPlayer old = (SimpleExoPlayer) this.player;
            old.clearVideoSurfaceHolder(surfaceView.getHolder());
            old.removeVideoListener(videoListener);
        }
        this.player = player;
        if (player instanceof SimpleExoPlayer) {
            SimpleExoPlayer simple = (SimpleExoPlayer) player;
            simple.setVideoSurfaceHolder(surfaceView.getHolder());
            simple.addVideoListener(videoListener);
        }
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }

    @Override
    public boolean performClick() {
        if (useController && playbackPreparer != null && player != null && player.getPlaybackState() == Player.STATE_IDLE) {
            playbackPreparer.preparePlayback();
        }
        return super.performClick();
    }
}
