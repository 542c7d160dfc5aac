/*
 * Plays a recorded video either full screen or in a 3:4 box, and wires back, save and share click
 * listeners. onCreate reads the path, size and ratio extras and wires the buttons. onResume calls
 * the onVideoPrepared hook, creates the handler, sizes the view and starts DelayedMessageRunnable
 * on its own thread. Sharing hands the path to the class named by the ShareActivity extra, and
 * finishFlag records that this happened so the back key changes behaviour.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import org.obvivex.lib.util.ScreenInfoUtil;

import video.best.libstickercamera.R;

public  class TemplateVideoPreviewActivity extends AppCompatActivity {
    private ImageView shareImage, backImage;
    private View imgSave, lyShare;
    VideoView videoView;
    private FrameLayout bottomTool;
    private int screenWidth, screenHeight;
    String videoPath;
    /**
     * Both share-class fields read the same ShareActivity extra; openShareActivity uses
     * shareVideoClassName.
     */
    private String shareActivityClassName;
    private String shareVideoClassName;
    private int videoWidth, videoHeight, videoRatio, zeroOffset = 0;

    Boolean finishFlag = false;
    Handler handler;
    PopupWindow popupWindow;

    private int zeroOffset2 = 0;

    /**
     * Switches the back and share buttons to dark icons with black labels; onResume uses this for
     * the 3:4 layout.
     */
    private void applyButtonIcons() {
        Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.camera_btn_back_black);
        Bitmap share = BitmapFactory.decodeResource(getResources(), R.drawable.camera_btn_share_black);

        backImage.setImageBitmap(back);
        shareImage.setImageBitmap(share);
        ((TextView) findViewById(R.id.text_back)).setTextColor(Color.BLACK);
        ((TextView) findViewById(R.id.text_share)).setTextColor(Color.BLACK);
    }

    private void initViews() {
        imgSave = findViewById(R.id.img_save);
        imgSave.setOnClickListener(new SaveClickListener(this));
        backImage = (ImageView) findViewById(R.id.img_back);
        shareImage = (ImageView) findViewById(R.id.img_share);
        findViewById(R.id.ly_back).setOnClickListener(new BackClickListener(this));
        lyShare = findViewById(R.id.ly_share);
        lyShare.setOnClickListener(new ShareClickListener(this));
        videoView = (VideoView) findViewById(R.id.vv_main_vedio);
        bottomTool = (FrameLayout) findViewById(R.id.bottom_tool);
    }

    final void setupVideoView() {
        videoView.setVideoPath(videoPath);

        // The controller is given the view as its player, but the view shows no controller, so
        // playback is driven by the listeners below.
        MediaController controller = new MediaController(this);
        videoView.setMediaController(null);
        controller.setMediaPlayer(videoView);
        videoView.setOnPreparedListener(new PreparedLoopListener(this));
        videoView.setOnCompletionListener(new VideoLoopCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 273 from a started screen closes this one too; other results are ignored.
        if (resultCode == 273) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stickervideopreview);

        screenWidth = ScreenInfoUtil.getScreenWidth(getApplicationContext());
        screenHeight = ScreenInfoUtil.getScreenHeight(getApplicationContext());
        shareActivityClassName = getIntent().getStringExtra("ShareActivity");
        shareVideoClassName = getIntent().getStringExtra("ShareActivity");
        videoPath = getIntent().getStringExtra("videopath");
        // videoW and videoH default to the screen size when absent.
        videoWidth = getIntent().getIntExtra("videoW", ScreenInfoUtil.getScreenWidth(this));
        videoHeight = getIntent().getIntExtra("videoH", ScreenInfoUtil.getScreenHeight(this));
        // 0 means full-screen video; any other value selects the 3:4 layout in onResume.
        videoRatio = getIntent().getIntExtra("videoradio", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Pauses playback, opens getEditorClass without animation and finishes, with
     * overridePendingTransition(0, 0) suppressing the closing transition.
     */
    protected void exitToPrevious() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        Intent intent = new Intent(this, getEditorClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    protected void openShareActivity() {
        //唤起视频分享的activity
        if (videoPath != null) {
            File file = new File(videoPath);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                // Asks the media scanner to index the file before sharing.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            }
            // Without a ShareActivity extra nothing is started and finishFlag stays false.
            if (shareVideoClassName == null) {
                return;
            }

            try {
                Intent intent = new Intent(this, Class.forName(shareVideoClassName));
                intent.putExtra("uri", videoPath);
                startActivityForResult(intent, 272);
                // Set only after startActivityForResult returns; an unknown class name only logs
                // the stack trace.
                finishFlag = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //处于未保存状态，返回到上一级activity
                if (finishFlag == false) {
                    // A showing popup is dismissed and cleared instead of leaving; the next back
                    // press then exits.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    } else
                        exitToPrevious();
                } else {
                    // After sharing, back goes straight to getEditorClass without animation.
                    Intent intent = new Intent(this, getEditorClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
        }
        // false is returned for every key.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The hook runs before the handler and layout are set up.
        onVideoPrepared();

        handler = new VideoPreviewHandler(this);

        // Ratio 0 fills the whole screen; otherwise a 1080 px wide screen gets a 1440 px high view
        // plus the dark button icons.
        if (videoRatio == 0) {
            videoView.getLayoutParams().height = ScreenInfoUtil.getScreenHeight(this);
            videoView.getLayoutParams().width = ScreenInfoUtil.getScreenWidth(this);
        } else {  //4：3视频  获取较短边,按照4：3设置视频宽度
            videoView.getLayoutParams().width = ScreenInfoUtil.getScreenWidth(this);  //shorter side
            videoView.getLayoutParams().height = (int) ((ScreenInfoUtil.getScreenWidth(this)) * 4.0f / 3);  //longer side
            applyButtonIcons();
        }
        // DelayedMessageRunnable runs on its own thread after the handler above exists.
        new Thread(new DelayedMessageRunnable(this)).start();
    }

    /**
     * Empty hooks for subclasses; getEditorClass picks the screen that back returns to.
     */
    public void onPathChanged(String videoPath){}
    public void onVideoPrepared(){}
    public Class getEditorClass(){return TemplateStarPicVideoActivity.class;}
    public void logEvent(String event){}
}
