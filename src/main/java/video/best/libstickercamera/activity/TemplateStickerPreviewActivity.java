/*
 * Shows either a captured photo or a recorded video and wires save, back, share and editor click
 * listeners. onCreate reads the intent extras, then initViews chooses the photo or video layout
 * and prepares the timestamp text. onResume creates the handler, sizes the preview from the
 * picture ratio or video ratio, and starts loading work on background threads. Photos come from
 * BitmapHolder or an image URI, may be stamped with the time, and are saved as JPEG to DCIM.
 * Videos are passed by path to a share screen.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.obvivex.lib.bitmap.AsyncBitmapLoader;
import org.obvivex.lib.bitmap.output.save.SaveDirectory;
import org.obvivex.lib.util.ScreenInfoUtil;

import video.best.libstickercamera.R;
import video.best.libstickercamera.image.BitmapHolder;
import video.best.libstickercamera.image.BitmapSaver;

/**
 * Preview for a captured photo or recorded video; subclasses may change navigation through
 * getNextActivityClass and getEditorClass (the star-pic screen here) and getPreviewClass (the
 * share screen here, used when no "ShareActivity" extra names the caller's own).
 */
public class  TemplateStickerPreviewActivity extends AppCompatActivity {
    ImageView imgPreview;
    View imgEditor;
    private View imgSave;
    private View lyShare;

    VideoView videoView;
    /**
     * Bitmap being shown; it may start as BitmapHolder's shared bitmap and be replaced by a
     * stamped copy, and onDestroy recycles it unless keepBitmap is set.
     */
    Bitmap previewBitmap;

    private FrameLayout bottomTool;

    private int screenWidth, screenHeight;
    boolean keepBitmap = false;
    private String shareVideoClassName;
    String videoPath, outputPath, label;
    /**
     * 0 selects a 9:16 video preview, and any other value a 3:4 one.
     */
    private int videoRatio;
    Handler handler;
    private boolean timeStampOn = false;
    private String timeState;
    private String timeFormat;
    private String timeText = "";
    private int previewSize;
    /**
     * Set once the video has been handed to the share screen; it changes what the back key does.
     */
    Boolean saved = false;
    /**
     * Read from the pic_ratio extra (default 1) and compared against 1.7, 1.3 and 1.0 to pick the
     * preview layout in onResume.
     */
    private float picRatio = 1;
    PopupWindow popupWindow;
    private boolean fromAlbum = false;
    Uri imageUri;
    private int zeroOffset = 0;

    private void initViews() {
        imgSave = findViewById(R.id.img_save);
        imgSave.setOnClickListener(new PreviewSaveClickListener(this));

        findViewById(R.id.ly_back).setOnClickListener(new PreviewBackClickListener(this));
        lyShare = findViewById(R.id.ly_share);
        lyShare.setOnClickListener(new PreviewShareClickListener(this));

        imgEditor = findViewById(R.id.img_editor);
        imgEditor.setOnClickListener(new SaveBitmapClickListener(this));

        imgPreview = (ImageView) findViewById(R.id.img_preview);

        videoView = (VideoView) findViewById(R.id.vv_main_vedio);

        bottomTool = (FrameLayout) findViewById(R.id.bottom_tool);
        // Preview height for videos is three quarters of the screen height left after a 50dp
        // strip, e.g. a 1920 px screen at density 3 gives (1920 - 150) * 3 / 4 = 1327 px.
        previewSize = (int) ((screenHeight - ScreenInfoUtil.dip2px(getApplicationContext(), 50)) * 3.0 / 4);

        // Without a time_state extra the stamp stays off; any value other than "open" also turns
        // it off.
        if (timeState != null) {
            if ("open".equals(timeState))
                timeStampOn = true;
            else
                timeStampOn = false;
        }
        if (timeStampOn) {
            // Here a missing style means "1" (yyyy-MM-dd), unlike the settings screen, which
            // defaults to "0".
            if (timeFormat == null)
                timeFormat = "1";
            timeText = formatTimestamp(timeFormat);
        }
        // A video path selects video mode and hides the editor button; otherwise the video view is
        // hidden, and pictures with a ratio below 1.7 get dark button icons.
        if (videoPath != null) {
            imgEditor.setVisibility(View.GONE);
            onImageReady();
        } else {
            videoView.setVisibility(View.GONE);
            if (picRatio < 1.7)
                bootomToolChange();
        }
    }

    private void loadPreviewImage() {
        imgPreview.setImageBitmap(null);
        // A URI is decoded asynchronously, passing three quarters of the screen height as the
        // size, and the result is delivered to PreviewBitmapCallback.
        if (imageUri != null) {
            AsyncBitmapLoader.loadBitmap(this, imageUri, (int) (ScreenInfoUtil.getScreenHeight(this) * 3.0f / 4), new PreviewBitmapCallback(this));
        } else {
            // get Bitmap through Holder
            previewBitmap = BitmapHolder.firstBitmap;
            // A missing or already recycled holder bitmap shows nothing; otherwise stamping runs
            // off the main thread and relies on the handler set in onResume.
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                new Thread(new PreviewImageRunnable(this)).start();
            }
        }
    }

    private void onImageReady() {
    }

    final void setupVideoView() {
        videoView.setVideoPath(videoPath);

        // A MediaController is bound to the view as its player, but the view itself gets no
        // controller, so no playback controls appear and looping and errors are left to the
        // listeners.
        MediaController controller = new MediaController(this);
        videoView.setMediaController(null);
        controller.setMediaPlayer(videoView);

        videoView.setOnPreparedListener(new LoopPlayerListener(this));

        videoView.setOnCompletionListener(new PreviewLoopCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stickerpreview);

        screenWidth = ScreenInfoUtil.getScreenWidth(getApplicationContext());
        screenHeight = ScreenInfoUtil.getScreenHeight(getApplicationContext());
        // The ShareActivity extra names the share screen class for saveAndShare; null selects
        // getPreviewClass.
        shareVideoClassName = getIntent().getStringExtra("ShareActivity");
        outputPath = shareVideoClassName;

        fromAlbum = getIntent().getBooleanExtra("isFromAblum", false);
        timeState = getIntent().getStringExtra("time_state");
        timeFormat = getIntent().getStringExtra("time_format");
        picRatio = getIntent().getFloatExtra("pic_ratio", 1);
        Log.i("ratiolog", "preview pic_ratio:" + picRatio);
        //videoPath 是录制出来的视频的路径
        videoPath = getIntent().getStringExtra("videopath");
        //根据videoRatio确定video的长宽
        videoRatio = getIntent().getIntExtra("videoradio", 0);
        // initViews must run after the extras and screen size are read, since it uses timeState,
        // timeFormat, videoPath, picRatio and screenHeight.
        initViews();
    }

    /**
     * Clears the image before leaving, then starts the next screen without animation;
     * overridePendingTransition(0, 0) after finish also suppresses the closing transition.
     */
    protected void exitToPrevious() {
        imgPreview.setImageBitmap(null);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        Intent intent = new Intent(this, getNextActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    protected void saveAndShare() {
        if (videoPath != null) {
            File file = new File(videoPath);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                // Asks the media scanner to index the existing video file.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            }

            try {
                // The share screen is resolved by class name from the intent; a missing name uses
                // getPreviewClass, and a wrong name only logs, and saved stays false.
                Intent intent = new Intent(this, shareVideoClassName != null ? Class.forName(shareVideoClassName) : getPreviewClass());
                intent.putExtra("uri", videoPath);
                startActivityForResult(intent, 272);
                saved = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Photos are written as JPEG to DCIM, and ShareCallback handles the result.
            BitmapSaver.saveBitmap(getApplicationContext(), previewBitmap, SaveDirectory.DCIM, Bitmap.CompressFormat.JPEG, new ShareCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        imgPreview.setImageBitmap(null);
        // The holder's shared bitmap is recycled and cleared here, so it is usable only until this
        // screen is destroyed; if previewBitmap is that same bitmap, the isRecycled check below
        // then skips it.
        if (BitmapHolder.firstBitmap != null && !BitmapHolder.firstBitmap.isRecycled()) {
            BitmapHolder.firstBitmap.recycle();
            BitmapHolder.firstBitmap = null;
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            if (!keepBitmap) {
                previewBitmap.recycle();
                previewBitmap = null;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back leaves directly to getNextActivityClass when the photo came from a URI or
                // the video was handed to the share screen; otherwise it first closes an open
                // popup and only exits on the next press.
                if (imageUri != null) {
                    imgPreview.setImageBitmap(null);
                    Intent intent = new Intent(this, getNextActivityClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                } else if (saved == false) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    } else
                        exitToPrevious();
                } else {
                    imgPreview.setImageBitmap(null);
                    Intent intent = new Intent(this, getNextActivityClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
        }
        // false is returned for every key, back included.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new handler is created on each resume; it must exist before the background tasks
        // started below send their messages.
        handler = new PreviewHandler(this);
        if (videoPath == null) {
            // Album pictures use two layouts only: at least 1.7 fills the screen, and anything
            // less gets a width-by-4/3 box scaled with FIT_CENTER and its own button margins (save
            // at 14dp instead of 31dp).
            if (fromAlbum) {
                if (picRatio >= 1.7) {
                    //16:9  375*667
                    imgPreview.getLayoutParams().width = screenWidth;
                    imgPreview.getLayoutParams().height = screenHeight;
                    loadPreviewImage();
                    adjustButtonMargins(picRatio);
                } else {
                    //4:3  375*500
                    imgPreview.getLayoutParams().width = screenWidth;
                    imgPreview.getLayoutParams().height = (int) (screenWidth * 4f / 3);
                    imgPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    loadPreviewImage();
                    //调整按钮位置
                    FrameLayout.LayoutParams btnlp = (FrameLayout.LayoutParams) findViewById(R.id.ly_back).getLayoutParams();
                    btnlp.bottomMargin = ScreenInfoUtil.dip2px(this, 26);
                    btnlp = (FrameLayout.LayoutParams) findViewById(R.id.img_save).getLayoutParams();
                    btnlp.bottomMargin = ScreenInfoUtil.dip2px(this, 14);
                    btnlp = (FrameLayout.LayoutParams) findViewById(R.id.ly_share).getLayoutParams();
                    btnlp.bottomMargin = ScreenInfoUtil.dip2px(this, 26);
                }
            } else {
                // For camera pictures, at least 1.7 fills the screen, and 1.3 to 1.7 gives a
                // width-by-4/3 box, e.g. 1080 px wide makes it 1440 px high. From 1.0 to 1.3 it is
                // a square, pushed down by half the height left after the square and a 130dp
                // strip. Below 1.0 the layout sizes stay as they are.
                if (picRatio >= 1.7) {
                    //16:9  375*667
                    imgPreview.getLayoutParams().width = screenWidth;
                    imgPreview.getLayoutParams().height = screenHeight;
                } else if (picRatio >= 1.3) {
                    //4:3  375*500
                    imgPreview.getLayoutParams().width = screenWidth;
                    imgPreview.getLayoutParams().height = (int) (screenWidth * 4f / 3);
                } else if (picRatio >= 1.0) {
                    //1:1  375*375
                    imgPreview.getLayoutParams().width = screenWidth;
                    imgPreview.getLayoutParams().height = screenWidth;
                    ((FrameLayout.LayoutParams) imgPreview.getLayoutParams()).topMargin = (screenHeight - screenWidth - ScreenInfoUtil.dip2px(this, 130)) / 2;
                }
                loadPreviewImage();
                //调整按钮位置
                adjustButtonMargins(picRatio);
            }
        } else {//视频预览
            // Video width follows previewSize: with 1327 px, ratio 0 gives 1327 * 9 / 16 = 746 px
            // and any other ratio gives 1327 * 3 / 4 = 995 px.
            if (videoRatio == 0) {
                videoView.getLayoutParams().width = (int) (previewSize * 9.0 / 16);
            } else {
                videoView.getLayoutParams().width = (int) (previewSize * 3.0 / 4);
            }
            //设置预览视频高为previewSize
            videoView.getLayoutParams().height = previewSize;

            // PreviewDelayTask runs on its own thread after the handler above exists.
            new Thread(new PreviewDelayTask(this)).start();
        }
        // The editor button is re-enabled on every resume.
        if (imgEditor != null)
            imgEditor.setEnabled(true);
    }

    private void adjustButtonMargins(float picRatio) {
        //调整按钮位置
        if(picRatio < 1.7 && picRatio > 1.3){
            FrameLayout.LayoutParams btnlp = (FrameLayout.LayoutParams) findViewById(R.id.ly_back).getLayoutParams();
            btnlp.bottomMargin = ScreenInfoUtil.dip2px(this, 26);
            btnlp = (FrameLayout.LayoutParams) findViewById(R.id.img_save).getLayoutParams();
            btnlp.bottomMargin = ScreenInfoUtil.dip2px(this, 31);
            btnlp = (FrameLayout.LayoutParams) findViewById(R.id.ly_share).getLayoutParams();
            btnlp.bottomMargin = ScreenInfoUtil.dip2px(this, 26);
        }
    }

    private void bootomToolChange() {
        // Switches the bottom bar to dark icons, and the back and share labels to the
        // camera_preview_text_filter colour.
        int bottomColor = getResources().getColor(R.color.camera_preview_text_filter);

        // switch the buttons to the dark icons
        Bitmap save = BitmapFactory.decodeResource(getResources(), R.drawable.camera_btn_save);
        Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.camera_btn_back_black);
        Bitmap share = BitmapFactory.decodeResource(getResources(), R.drawable.camera_btn_share_black);

        ((ImageView) findViewById(R.id.img_back)).setImageBitmap(back);
        ((TextView) findViewById(R.id.text_back)).setTextColor(bottomColor);

        ((ImageView) findViewById(R.id.img_save)).setImageBitmap(save);

        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(share);
        ((TextView) findViewById(R.id.text_share)).setTextColor(bottomColor);

    }

    /**
     * Builds the same five styles as the settings screen from the current time and returns the one
     * for timeFormat; "0" and unknown numbers give MM-dd-yy, and non-numeric text throws
     * NumberFormatException.
     */
    private String formatTimestamp(String timeFormat) {
        String timeResult;
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf0 = new SimpleDateFormat("MM-dd-yy hh:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat sdf4 = new SimpleDateFormat("MM.dd.yyyy hh:mm");
        String time_am_pm = "";
        Calendar mCalendar = new GregorianCalendar();
        int state = mCalendar.get(Calendar.AM_PM);
        if (state == 0)
            time_am_pm = " AM";
        else
            time_am_pm = " PM";
        Date date_ = new Date(date);
        String time = sdf0.format(date_) + time_am_pm;
        String timeYYYYMMDD = sdf1.format(date_) + time_am_pm;
        String timeMMDDYY = sdf2.format(date_) + time_am_pm;
        String timeMMDDYYYY = sdf3.format(date_) + time_am_pm;
        String timeMMDDYYYYMid = sdf4.format(date_) + time_am_pm;


        switch (Integer.valueOf(timeFormat)) {
            case 0:
                timeResult = time;
                break;
            case 1:
                timeResult = timeYYYYMMDD;
                break;
            case 2:
                timeResult = timeMMDDYY;
                break;
            case 3:
                timeResult = timeMMDDYYYY;
                break;
            case 4:
                timeResult = timeMMDDYYYYMid;
                break;
            default:
                timeResult = time;
                break;
        }
        return timeResult;
    }

    /**
     * Empty hooks for subclasses; the navigation methods below return the screens this class
     * opens.
     */
    public void onPathSelected(String path) {

    }

    public Class getNextActivityClass() {
        return TemplateStarPicVideoActivity.class;
    }
    public Class getEditorClass(){
        return TemplateStarPicVideoActivity.class;
    }
    public Class getPreviewClass(){return TemplateStickerShareActivity.class;}
    public void onSaveFinished(){}

    /**
     * Stamps the time text on a copy of the preview bitmap when the timestamp is on, then asks
     * the handler to show the bitmap (message 3).
     */
    static class PreviewImageRunnable implements Runnable {
        final TemplateStickerPreviewActivity activity;

        PreviewImageRunnable(TemplateStickerPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.timeStampOn) {
                // Stamping draws on a mutable ARGB_8888 copy, leaving the holder's bitmap
                // untouched; that original is recycled separately in onDestroy.
                Bitmap stamped = activity.previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
                android.graphics.Canvas canvas = new android.graphics.Canvas(stamped);
                android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                paint.setColor(0xFFFF9900);
                // Text size is a twentieth of the width, e.g. 54 px on a 1080 px image. It is
                // drawn right-aligned with its baseline at 95% of the width and height, near the
                // bottom-right corner.
                paint.setTextSize(stamped.getWidth() / 20f);
                paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
                canvas.drawText(activity.timeText, stamped.getWidth() * 0.95f, stamped.getHeight() * 0.95f, paint);
                activity.previewBitmap = stamped;
            }
            // Message 3 is sent whether or not a stamp was drawn.
            activity.handler.sendEmptyMessage(3);
        }
    }
}
