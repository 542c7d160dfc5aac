// Small working replacement for ExoPlayer 2.9's SimpleExoPlayer (not served here): plays the one
// local media source with android.media.MediaPlayer on the TextureView of its PlayerView; errors
// reach the listeners as source errors.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private Surface surface;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null) {
            try {
                if (playWhenReady) mediaPlayer.start(); else mediaPlayer.pause();
            } catch (IllegalStateException ignored) {
                // not prepared yet; onPrepared applies playWhenReady
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public float getVolume() {
        return volume;
    }

    public void setVideoTextureView(TextureView textureView) {
        if (textureView == null) {
            setSurface(null);
            return;
        }
        if (textureView.isAvailable()) {
            setSurface(new Surface(textureView.getSurfaceTexture()));
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    private void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void prepare(MediaSource mediaSource) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        mediaPlayer.setVolume(volume, volume);
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            if (playWhenReady) mp.start();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            reportError(new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, ((ExtractorMediaSource) mediaSource).getUri());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            reportError(e);
        } catch (RuntimeException e) {
            reportError(new IOException(e));
        }
    }

    private void reportError(IOException cause) {
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void release() {
        stop();
        listeners.clear();
    }
}
