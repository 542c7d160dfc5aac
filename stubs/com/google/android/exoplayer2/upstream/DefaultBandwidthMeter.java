// Part of a small working replacement for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served
// here: the members the app calls. Playback hands on to android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
