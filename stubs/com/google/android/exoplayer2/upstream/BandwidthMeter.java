// Part of a small working replacement for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served
// here: the members the app calls. Playback hands on to android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.upstream;

/** Estimates bandwidth; the MediaPlayer hand-on does not use an estimate. */
public interface BandwidthMeter {
}
