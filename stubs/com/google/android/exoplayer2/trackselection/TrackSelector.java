// Part of a small working replacement for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served
// here: the members the app calls. Playback hands on to android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.trackselection;

/** Chooses the tracks to play; MediaPlayer makes that choice itself here. */
public abstract class TrackSelector {
}
