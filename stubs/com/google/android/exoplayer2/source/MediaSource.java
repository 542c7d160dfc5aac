/*
 * Plain stand-in for ExoPlayer 2.9 (not served here): only the members the app calls; playback is
 * handed on to android.media.MediaPlayer.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** The stand-in's only need: the uri MediaPlayer is given. */
    Uri getUri();
}
