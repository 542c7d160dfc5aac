/*
 * Lets the user choose a time range of a chosen video, preview it, and hand a saved result on to
 * the DIY theme preview. onCreate reads a VideoBean and sets the default range, and the
 * RangeSeekBar callbacks keep rangeStart, rangeEnd and the duration label current. The player is
 * built in initPlayer and released in releasePlayer, and Util.SDK_INT decides which lifecycle pair does
 * this: onResume/onPause at 23 or below, onStart/onStop above. trimAndSave passes the source path
 * and a timestamped target path into a subscription, and openPreview registers a saved file and
 * opens DiyThemePreviewActivity.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import view.click.ViewClickEmitter;
import app.call.util.DiyThemeStore;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.bean.VideoBean;
import com.video.light.best.callflash.functions.diyMvp.DiyThemePreviewActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoEditorActivity extends AppCompatActivity implements RangeSeekBar.RangeStateChangeListener, PlaybackPreparer {

    private PlayerView playerView;//用于exoplayer渲染布局的组件
    private SimpleExoPlayer exoPlayer;//视频播放器
    private VideoBean videoBean;//选中视频bean

    private RangeSeekBar rangeSeekBar;
    private TextView durationText;//显示选中处时长

    /**
     * progressDisposable holds the play-button click subscription and is disposed in onDestroy.
     * saveDisposable holds the subscription started by trimAndSave.
     */
    private Disposable progressDisposable;
    private Disposable saveDisposable;

    /**
     * Bounds in milliseconds, the unit formatTime expects. onRangeStarted and onRangeMoved update
     * them.
     */
    long rangeStart, rangeEnd;
    /**
     * Set true in onRangeStarted.
     */
    boolean rangeDragged = false;

    /**
     * Does nothing when the path is empty. Only the extension, taken from the name's last dot, is
     * kept. For example, /x/clip.mp4 becomes <external>/CALL_FLASH/<currentTimeMillis>.mp4, so
     * each save gets a new file. VideoTrimEmitter receives both paths, VideoTrimCompleteAction
     * also receives saveFilePath, and every handler receives this activity.
     */
    final void trimAndSave() {
        String sourcePath = videoBean.getPath();
        if (TextUtils.isEmpty(sourcePath)) return;
        int split_start = sourcePath.lastIndexOf("/") + 1;
        String sourceDirPath = sourcePath.substring(0, split_start);
        String sourceFileName = sourcePath.substring(split_start);
        String saveDirPath = Environment.getExternalStorageDirectory() + "/CALL_FLASH/";
        long timeStamp = System.currentTimeMillis();
        sourceFileName = sourceFileName.substring(sourceFileName.lastIndexOf("."));
        String saveFilePath = saveDirPath + String.valueOf(timeStamp) + sourceFileName;

        saveDisposable = Observable.create(new VideoTrimEmitter(this, sourcePath, saveFilePath))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new VideoEditorNoopConsumer(this), new VideoTrimErrorConsumer(this), new VideoTrimCompleteAction(this, saveFilePath));

    }

    /**
     * Requires videoBean, because the seek bar takes its duration and path and end_text shows
     * formatTime of the duration. playerView hides its own controller and gets this activity as
     * playback preparer, whose preparePlayback() calls initPlayer.
     */
    private void initViews() {
        playerView = (PlayerView) findViewById(R.id.cut_player);
        playerView.setUseController(false);
        playerView.setPlaybackPreparer(this);
        rangeSeekBar = (RangeSeekBar) findViewById(R.id.range_seekBar);
        rangeSeekBar.setDuration(videoBean.getDuration());
        rangeSeekBar.setDataSource(videoBean.getPath());
        rangeSeekBar.setScaleStyle(ImageView.ScaleType.CENTER_CROP);
        rangeSeekBar.setRangeStateChangeListener(this);
        durationText = (TextView) findViewById(R.id.cut_duration_text);
        ((TextView)findViewById(R.id.start_text)).setText("00:00");
        ((TextView)findViewById(R.id.end_text)).setText(formatTime(videoBean.getDuration()));

        findViewById(R.id.back_text).setOnClickListener(new VideoEditorFinishClick(this));

        // Play button clicks go through ViewClickEmitter and a 200 ms step before reaching
        // VideoEditorPlayClick. The subscription is kept so onDestroy can dispose it.
        progressDisposable = Observable.create(new ViewClickEmitter(findViewById(R.id.play_btn)))
        .throttleFirst(200L, TimeUnit.MILLISECONDS)
        .subscribe(new VideoEditorPlayClick(this));
    }

    /**
     * Creates the player only while exoPlayer is null, but builds a new data source and media
     * source from videoBean.getPath() on every call. It then attaches the listener, sets the
     * player on playerView, and passes the media source last. Because releasePlayer nulls the
     * field, the first call after a release builds a fresh player.
     */
    final void initPlayer() {
        //视频播放器
        if (exoPlayer == null) {
            //创建带宽
            DefaultBandwidthMeter bandwithMeter = new DefaultBandwidthMeter();
            //创建轨迹选择工厂
            AdaptiveTrackSelection.Factory videoTrackFactory = new AdaptiveTrackSelection.Factory(bandwithMeter);
            //根据轨迹工厂创建轨迹选择器
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackFactory);
            //创建视频播放器
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), trackSelector);
        }

        //Produces DataSource instances through which media data is loaded.
        //用于加载媒体数据
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                this, Util.getUserAgent(this, "BaseApplication"), null);
        //MediaSource代表播放源
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoBean.getPath()));
        //重复播放

        //prepare视频播放器，设置监听
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.setRepeatMode(2);
        exoPlayer.setVolume(0.0F);
        //设置视频事件监听
        exoPlayer.addListener(new VideoEditorPlayerListener(this));
        playerView.setPlayer(exoPlayer);//显示
        //准备
        exoPlayer.prepare(mediaSource);
    }

    //资源释放
    private void releasePlayer() {
        // Nulling exoPlayer lets the next initPlayer create a new instance.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_editer_activity);

        Intent intent = getIntent();
        if (intent != null) {
            videoBean = intent.getParcelableExtra("video");
        }

        if (videoBean == null || TextUtils.isEmpty(videoBean.getPath())) {
            Toast.makeText(this, "video is not support", Toast.LENGTH_LONG).show();
            return;
        }

        //设置进度条的初始截取默认位置
        rangeStart = 0;
        rangeEnd = videoBean.getDuration() <= 15000 ? videoBean.getDuration() : 15 * 1000;

        initViews();
    }

    @Override
    protected void onDestroy() {
        // The player is released here too, for the case where neither onPause nor onStop already
        // released it.
        super.onDestroy();
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // At Util.SDK_INT 23 or lower the player lives between onResume and onPause. Above 23 it lives
        // between onStart and onStop, so both pairs must test the same threshold.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also builds a player when none exists, even when Util.SDK_INT is above 23.
        if (Util.SDK_INT <= 23 || exoPlayer == null) {
            initPlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Returns true only for an error whose type is TYPE_SOURCE and whose source exception, or any cause
     * below it, is a BehindLiveWindowException. Any other type returns false at
     * once.
     */
    static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable sourceException = e.getSourceException();
        while (sourceException != null) {
            if (sourceException instanceof BehindLiveWindowException) {
                return true;
            }
            sourceException = sourceException.getCause();
        }
        return false;
    }

    /**
     * Asks the media scanner to index savePath and records it with DiyThemeStore. It then starts
     * DiyThemePreviewActivity with a type 3 ThemesBean that carries the path as video_url under
     * the extra theme, and finishes so back does not return here.
     */
    final void openPreview(String savePath) {
        MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{savePath}, null, null);
        //使文件马上显示再系统相册

        DiyThemeStore.saveDiyPath(savePath);
        Intent intent = new Intent(this, DiyThemePreviewActivity.class);

        ThemesBean themesBean = new ThemesBean();
        themesBean.setType(3);
        themesBean.setVideo_url(savePath);
        intent.putExtra("theme", (Parcelable) themesBean);
        startActivity(intent);
        finish();
    }


    /***************** Utility ********************/
    String formatTime(long millis) {
        // Builds "mm:ss " from whole seconds, dropping the fraction and leaving minutes uncapped.
        // A zero seconds part is shown as 1: 60000 gives 01:01, 500 gives 00:01, and 754000 gives
        // 12:34.
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        seconds     = seconds % 60;

        String result = "";
        if (seconds == 0) seconds = 1;

        if (minutes < 10) {
            result += Integer.toString(0) + Integer.toString(minutes);
        } else {
            result += Integer.toString(minutes);
        }
        result += ":";
        if (seconds < 10) {
            result += Integer.toString(0) + Integer.toString(seconds);
        } else {
            result += Integer.toString(seconds);
        }
        result += " ";
        return result;
    }

    /****************** Callbacks *******************/
    @Override
    public void onRangeMoved(long start, long end) {
        // Stores the bounds and shows their length; for example, start 2000 and end 17000 shows
        // 00:15.
        rangeStart = start;
        rangeEnd = end;
        String text;
        long curDurationMs = rangeEnd - rangeStart;
        text = VideoEditorActivity.this.formatTime(curDurationMs);
        durationText.setText(text);
    }

    @Override
    public void preparePlayback() {
        // Implements preparePlayback() from PlaybackPreparer by calling initPlayer. This activity was passed to
        // playerView.setPlaybackPreparer.
        initPlayer();
    }
    @Override
    public void onRangeStarted(long start, long end) {
        // Makes the same updates as onRangeMoved and also sets rangeDragged.
        rangeStart = start;
        rangeEnd = end;
        String text;
        long curDurationMs = rangeEnd - rangeStart;
        text = VideoEditorActivity.this.formatTime(curDurationMs);
        durationText.setText(text);
        rangeDragged = true;
    }

    @Override
    public void onRangeEnded(long start, long end) {
        String text;
        // Only the label changes here; rangeStart and rangeEnd keep the values from the last start
        // or move callback.
        long curDurationMs = end - start;
        text = VideoEditorActivity.this.formatTime(curDurationMs);
        durationText.setText(text);
    }
}
