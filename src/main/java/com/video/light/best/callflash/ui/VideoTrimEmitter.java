package com.video.light.best.callflash.ui;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Cuts the editor's chosen range [rangeStart, rangeEnd] (milliseconds) of the source video into
 * the target file without re-encoding: the audio and video samples are copied from MediaExtractor
 * into an MPEG-4 MediaMuxer. The cut starts at the sync frame at or before rangeStart, and sample
 * times are shifted so the new file starts at 0. Emits the target path, then completes; any
 * failure removes the partial file and is passed on as an error.
 */
class VideoTrimEmitter implements ObservableOnSubscribe<Object> {

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 1024;

    final VideoEditorActivity activity;
    final String sourcePath;
    final String targetPath;

    VideoTrimEmitter(VideoEditorActivity activity, String sourcePath, String targetPath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        File target = new File(targetPath);
        try {
            trim(sourcePath, target, activity.rangeStart * 1000L, activity.rangeEnd * 1000L);
        } catch (Exception e) {
            target.delete();
            throw e;
        }
        emitter.onNext(targetPath);
        emitter.onComplete();
    }

    static void trim(String sourcePath, File target, long startUs, long endUs) throws Exception {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        boolean copied = false;
        try {
            extractor.setDataSource(sourcePath);
            muxer = new MediaMuxer(target.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] trackMap = new int[trackCount];
            int bufferSize = DEFAULT_BUFFER_SIZE;
            boolean anyTrack = false;
            for (int i = 0; i < trackCount; i++) {
                trackMap[i] = -1;
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
                anyTrack = true;
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                    muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                }
            }
            if (!anyTrack) {
                throw new IllegalArgumentException("no audio or video track in " + sourcePath);
            }
            if (startUs > 0) {
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            long baseUs = Math.max(0, extractor.getSampleTime());
            muxer.start();
            started = true;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                buffer.clear();
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long sampleUs = extractor.getSampleTime();
                if (sampleUs > endUs) {
                    break;
                }
                int track = trackMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.set(0, size, Math.max(0, sampleUs - baseUs),
                            (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(track, buffer, info);
                }
                if (!extractor.advance()) {
                    break;
                }
            }
            copied = true;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (started) {
                        muxer.stop();
                    }
                } catch (RuntimeException e) {
                    if (copied) {
                        throw e;
                    }
                } finally {
                    muxer.release();
                }
            }
        }
    }
}
