/*
 * Shows a full-screen capture screen that draws a still source image through a GPU filter chain
 * with an animated star-highlight layer, and can record the rendered output as video. onCreate
 * takes the source image from the static BitmapHolder.secondBitmap, builds the views and sizes the
 * layout to that image's aspect ratio. onResume builds the filter chain and starts a background
 * RenderLoop thread. That thread calls updateStarFrame about every 33 ms to rotate, place and
 * pulse the stars on the highlight filter, then asks the renderer to draw. onPause stops the loop,
 * any recording and the preview, and onDestroy frees shared bitmaps and helpers.
 */
package video.best.libstickercamera.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.obvivex.lib.activity.FragmentActivityTemplate;
import org.obvivex.lib.bitmap.BitmapUtil;
import org.obvivex.lib.bitmap.output.save.SaveDirectory;
import org.obvivex.lib.filter.gpu.GPUFilterFactory;
import org.obvivex.lib.filter.gpu.GPUFilterType;
import org.obvivex.lib.filter.gpu.core.GPUContext;
import org.obvivex.lib.filter.gpu.father.GPUImageFilter;
import org.obvivex.lib.util.ScreenInfoUtil;

import video.best.libstickercamera.R;
import video.best.libstickercamera.Border.BorderSpec;
import video.best.libstickercamera.Border.frame.BorderFrameList;
import video.best.libstickercamera.animation.AlphaAnimator;
import video.best.libstickercamera.camera.core.CameraController;
import video.best.libstickercamera.filter.FilterChain;
import video.best.libstickercamera.filter.VintageFilter;
import video.best.libstickercamera.filter.shader.FilterBarState;
import video.best.libstickercamera.image.BitmapCache;
import video.best.libstickercamera.image.BitmapHolder;
import video.best.libstickercamera.image.BitmapLoader;
import video.best.libstickercamera.image.BitmapSaver;
import video.best.libstickercamera.image.FeatureDetector;
import video.best.libstickercamera.image.ImageSaver2;
import video.best.libstickercamera.image.ShaderLoader;
import video.best.libstickercamera.render.CameraPreviewView;
import video.best.libstickercamera.util.CountDownTimer;
import video.best.libstickercamera.view.RectOnCamera;
import video.best.libstickercamera.view.StarSwitchView;
import video.best.libstickercamera.view.circleProgress.CircleTimer;
import video.best.libstickercamera.view.circleProgress.CircularProgressView;
import video.best.libstickercamera.view.countdowntimer.CountDownTimerView;
import video.best.libstickercamera.view.countdowntimer.ShowMessage;
import video.best.libstickercamera.widget.filterbar.FilterBarThemePreviewView;
import video.best.libstickercamera.widget.filterbar.FilterBarView;

/**
 * Of the RectOnCamera.IAutoFocus callbacks implemented here, only onTap acts: it hides the filter
 * bar and shows the top buttons again. onZoom, onSwipe, onFocusEnd, setFocusing and onFocusResult
 * are empty.
 */
public class TemplateStarPicVideoActivity extends FragmentActivityTemplate
    implements RectOnCamera.IAutoFocus {
  public static boolean isStarted;
  /**
   * Static, so it is shared by every instance and readable by other classes; onPause sets it to
   * true and onDestroy sets it back to false.
   */
  public static boolean isInBackground;
  /**
   * Single-thread executor created in initViews and shut down in onDestroy.
   */
  ExecutorService executor;
  boolean hasFilterGroup = false;
  protected boolean isCaptureMode = false;
  protected float currentZoom = 0.0F;
  protected int captureCount = 0;
  /**
   * 拍照模式
   */
  protected int captureMode = 1;
  protected List<byte[]> frameDataList = new ArrayList<byte[]>();
  protected List<GPUFilterType> filterTypeList = new ArrayList<GPUFilterType>();
  protected List<Boolean> flagList = new ArrayList<Boolean>();
  Bitmap overlayBitmap;
  //相机对焦控制
  private RectOnCamera focusView;
  private ShowMessage messageView;
  private CountDownTimerView countDownView;
  private Bitmap sourceBitmap;
  private StarSwitchView starSwitchView;
  protected boolean isToolbarShown = false;
  protected int animationDuration = 300;
  private LinearLayout bottomToolBar;
  private int cameraHeight;
  /**
   * 滤镜索引
   */
  protected int filterIndex = 0;
  protected int thumbnailIndex = 0;
  protected Bitmap sampleBitmap;
  private FilterBarThemePreviewView themePreviewView;
  private int bottomPanelHeight;
  private int shutterTop;
  boolean isFlashOn = false;
  protected FrameLayout toolbarLayout;
  int burstCount = 0;
  boolean isBusy = false;
  private int pendingIndex = -1;
  String saveName;
  protected String filterName;
  GPUContext gpuContext = null;
  int sequenceIndex = 0;
  private int switchViewWidth;
  private boolean isActive = false;
  private boolean isDestroyed = false;
  private boolean isInitialized = false;
  List<Boolean> booleanList = new ArrayList<Boolean>();
  private FilterBarState highlightFilter;
  protected GPUImageFilter cameraFilter;
  private VintageFilter starFilterGroup;
  private FilterBarView filterBar;
  protected FrameLayout toolbarContainer;
  private int filterPreviewIndex = 0;
  protected GPUFilterType filterType;
  float aspectRatio = 16 / 9f;
  private int photoWidth = 0;
  private int photoHeight = 0;
  boolean isRotated = false;
  /**
   * 是否使用滤镜
   */
  private boolean isFilterApplied = false;
  CircleTimer circleTimer;
  private boolean needsStarRefresh = false;
  private int borderIndex = 0;
  private int stripeIndex = 0;
  private int stripeCount = 0;
  int lastFilterIndex = 0;
  private List<int[]> colorList = new ArrayList<int[]>();
  boolean isCapturingFrame = false;
  private Handler uiHandler = new Handler();
  private boolean hasRecordingHandler = false;
  private boolean isPhotoTaken = false;
  private boolean isVideoSaved = false;
  boolean isStarDirty = false;
  private boolean isFrameUpdated = false;
  private ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
  private ArrayList<String> pathList = new ArrayList<String>();
  private int pictureCount = 1;
  private boolean isCameraBack = true;
  private BitmapCache orientationHelper;
  private boolean isOrientationLocked = false;
  Dialog saveDialog;
  protected BorderSpec frameBorder;
  private ImageView frameBackgroundView;
  private ImageView frameImageView;
  private CountDownTimer recordingHandler;
  long recordStartTime;
  long recordEndTime;
  long recordDuration;
  /**
   * Passed to captureProgressView.setTotal in initViews, so the progress ring's full range is 0 to
   * this value.
   */
  long maxRecordDuration = 4000;
  long progressInterval = 100;
  CircularProgressView captureProgressView;
  GLSurfaceView previewSurface;
  CameraPreviewView cameraRenderer;
  private View saveButton;
  private ImageView backButton;
  private ImageView filterButton;
  private RelativeLayout mainLayout;
  CameraController cameraController;
  boolean isTakingPhoto = false;
  boolean isVideoRecording = false;
  boolean isApi18Plus = false;
  boolean isImageCaptureIntent = false;
  boolean isSwitching = false;
  boolean needsReload = false;
  /**
   * Volatile because the UI thread writes it in onResume, onPause and onDestroy while the
   * RenderLoop thread reads it on every pass.
   */
  private volatile boolean isRenderLoopRunning = false;
  /**
   * Identifies the single RenderLoop allowed to keep running; replacing it in onResume makes an
   * older loop exit at its next check.
   */
  private volatile Thread renderThread;
  Handler mHandler = new StarPicVideoHandler(this);
  Runnable toolbarRunnable = new DelayedMessageRunnable2(this);
  private boolean isPendingHide = false;
  private boolean isToolbarAnimating = false;
  boolean isLoadingFilter = false;
  Runnable saveRunnable = new RecordLoopRunnable(this);
  Runnable resetRunnable = new RecordTimerRunnable(this);
  boolean isRecordingStopped = false;
  int videoQuality = 0;
  //视频录制
  File outputFile;
  Bitmap starGreenBitmap;
  Bitmap starBlueBitmap;
  Bitmap starNormalBitmap;
  Bitmap starRedBitmap;
  Bitmap starYellowBitmap;
  String videoPath;
  Uri outputUri;
  private boolean isLightMode = false;
  private Bitmap backIconBitmap;
  private Bitmap filterIconBitmap;
  int surfaceWidth;
  int surfaceHeight;
  private int screenWidth;
  private int screenHeight;
  protected int bottomBarHeight;
  /**
   * Flips between 0 and 1 on every rendered frame, so the star-scale check in updateStarFrame runs
   * only on every other frame.
   */
  private int frameToggle = 0;
  private int animStep = 0;
  /**
   * Time of the last star-scale swap; a new swap needs more than 250 ms since this value.
   */
  private long lastSwitchTime = 0;
  /**
   * Zero means the rotation timer restarts on the next frame; updateStarFrame resets it to zero
   * after each full turn.
   */
  private long animStartTime = 0;
  private long animNowTime = 0;
  private int starAngle = 0;
  /**
   * Sets how long one full star rotation takes: 8 × 6000 = 48000 ms per 360 degrees.
   */
  private int starSpeed = 8;
  private int animStep2 = 0;
  public boolean isSaving = false;
  /**
   * Feature points from the source bitmap, cached between frames and recomputed only when null or
   * when isStarDirty is set.
   */
  private List<float[]> starPoints;
  /**
   * filterGroup is built around this list, and updateFilterChain clears and refills it before
   * passing the group to the renderer.
   */
  private List<GPUImageFilter> filterChainList = new ArrayList<GPUImageFilter>();
  private FilterChain filterGroup = new FilterChain(filterChainList);
  private BorderFrameList.FrameShape frameShape = BorderFrameList.FrameShape.RECTANGLE;
  private BorderFrameList.FrameShape lastFrameShape = frameShape;
  private BorderSpec.ShapeType borderType = BorderSpec.ShapeType.ONE_SINGLE_RECTANGLE;

  @Override protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setBackgroundDrawable(null);
    setContentView(R.layout.activity_starlightpicvideo);
    Log.i("devrefresh", "onCreate  id:" + Thread.currentThread().getId());
    // finish() does not return, so onCreate keeps running after this check; later steps must cope
    // with a finishing activity.
    if (!isCameraAvailable()) {
      Toast.makeText(TemplateStarPicVideoActivity.this, "Please open your camera permissions", Toast.LENGTH_LONG).show();
      finish();
    }
    if (Build.VERSION.SDK_INT >= 18) {
      isApi18Plus = true;
    }
    // The source image comes through the static BitmapHolder.secondBitmap, so the caller must set
    // it before starting this activity.
    sourceBitmap = BitmapHolder.secondBitmap;
    // A missing or recycled source bitmap finishes the activity and ends onCreate here.
    if (sourceBitmap == null || sourceBitmap.isRecycled()) {
      finish();
      return;
    }
    try {
      // Records the source size in BitmapHolder; updateStarFrame reads these values as the width
      // and height against which star points are placed.
      BitmapHolder.offsetX = sourceBitmap.getWidth();
      BitmapHolder.offsetY = sourceBitmap.getHeight();
    } catch (Exception e) {
      finish();
    }
    BitmapLoader.init(getApplicationContext());
    Log.i("LibStickerCamera", "屏幕宽：" + ScreenInfoUtil.getScreenWidth(this) + " 屏幕高:" + ScreenInfoUtil.getScreenHeight(this));
    // focusView is bound before initViews because adjustLayout, which runs at the end of
    // initViews, sizes it.
    focusView = (RectOnCamera) this.findViewById(R.id.rectOnCamera);
    focusView.setIAutoFocus(this);
    initViews();
    //camera init end
    if (getIntent().getAction() != null) {
      if (MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction())) {
        isImageCaptureIntent = true;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
          outputUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        }
      } else {
        isImageCaptureIntent = false;
      }
    } else {
      isImageCaptureIntent = false;
    }
    // These star bitmaps are passed to the highlight filter the first time updateStarFrame runs.
    // starNormalBitmap's size is also read on every frame, so they must be loaded before the
    // render loop starts in onResume.
    starNormalBitmap = BitmapUtil.getImageFromAssets(getResources(), "star/starNormal.png");
    starYellowBitmap = BitmapUtil.getImageFromAssets(getResources(), "star/starYellow.png");
    starRedBitmap = BitmapUtil.getImageFromAssets(getResources(), "star/starRed.png");
    starGreenBitmap = BitmapUtil.getImageFromAssets(getResources(), "star/starGreen.png");
    starBlueBitmap = BitmapUtil.getImageFromAssets(getResources(), "star/starBlue.png");
  }

  @Override protected void onDestroy() {
    Log.i("TestDev", "onDestroy");
    isRenderLoopRunning = false;
    isInBackground = false;
    // Recycles the shared bitmap that saveBitmap stores and nulls the static reference, so later
    // readers of BitmapHolder.firstBitmap see null rather than a recycled bitmap.
    if (BitmapHolder.firstBitmap != null && !BitmapHolder.firstBitmap.isRecycled()) {
      BitmapHolder.firstBitmap.recycle();
      BitmapHolder.firstBitmap = null;
    }
    findViewById(R.id.ly_saveBtloadingview).setVisibility(View.INVISIBLE);
    findViewById(R.id.saveBtLoadingview).setVisibility(View.INVISIBLE);
    if (orientationHelper != null) {
      orientationHelper.release();
      orientationHelper = null;
    }
    if (toolbarContainer != null) {
      releaseFilterBars();
    }
    // shutdown stops new tasks from being accepted but does not interrupt a task that is already
    // running.
    if (executor != null) {
      executor.shutdown();
    }
    isDestroyed = true;
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is handled in this priority: first dismiss an open save dialog, then cancel an active
    // recording handler, and otherwise move to the next activity.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (saveDialog != null && saveDialog.isShowing()) {
        saveDialog.dismiss();
      } else {
        if (hasRecordingHandler) {
          if (recordingHandler != null) {//如果有录制对象则取消
            recordingHandler.cancel();
          } else {//没有则返回
            navigateToNext();
          }
        } else {
          navigateToNext();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onPause() {
    Log.i("devo", "onPause");
    // A running recording is stopped first, before the render loop and the camera preview are
    // halted.
    if (isVideoRecording) {
      cameraRenderer.stopRecording(true);
    }
    // The RenderLoop thread sees this flag and exits after its current sleep and frame.
    isRenderLoopRunning = false;
    if (cameraController != null) {
      cameraController.stopPreview();
    }
    isActive = false;
    if (circleTimer != null) {
      circleTimer.stop();
    }
    // Captured frame data and its matching filter and flag lists are dropped, so nothing queued
    // survives a pause.
    if (frameDataList != null) {
      frameDataList.clear();
    }
    if (filterTypeList != null) {
      filterTypeList.clear();
    }
    if (flagList != null) {
      flagList.clear();
    }
    if (sampleBitmap != null) {
      if (!sampleBitmap.isRecycled()) {
        sampleBitmap.recycle();
      }
      sampleBitmap = null;
    }
    isInBackground = true;
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    // Detector parameters are reset before the render loop starts, because updateStarFrame passes
    // them to detectFeatures.
    initStarConfig();
    isRenderLoopRunning = true;
    orientationHelper = BitmapCache.getInstance();
    // Maps a preset filterType to its position in this 15-entry table; for example, CLARENDON
    // gives filterIndex 13. If the type is not in the table, filterIndex keeps its previous value.
    if (filterType != null) {
      final GPUFilterType[] filterTypes = new GPUFilterType[] {
          GPUFilterType.NOFILTER, GPUFilterType.SURI, GPUFilterType.TAYLOR,
          GPUFilterType.MONROE, GPUFilterType.SHIRLEY, GPUFilterType.HEPBURN,
          GPUFilterType.LILIANE, GPUFilterType.ALSA, GPUFilterType.GARBO, GPUFilterType.INGRID,
          GPUFilterType.MIHO, GPUFilterType.BETTY, GPUFilterType.SOPHIA, GPUFilterType.CLARENDON,
          GPUFilterType.DOGPATCH
      };
      for (int i = 0; i < filterTypes.length; i++) {
        if (filterTypes[i] == filterType) {
          filterIndex = i;
          break;
        }
      }
    } else {
      filterType = GPUFilterType.NOFILTER;
    }
    // The default curve filter is created once and is reused across later resumes, because
    // cameraFilter is no longer null.
    if (cameraFilter == null && !hasFilterGroup) {
      cameraFilter = GPUFilterFactory.createFilter(getApplicationContext(),
          "filter/camera_filter/6romance.acv");
    }
    // The chain is rebuilt on every resume so the renderer holds the current camera and highlight
    // filters before drawing starts.
    updateFilterChain();
    isRenderLoopRunning = true;
    // Every onResume starts a fresh RenderLoop thread; a loop from an earlier resume exits once it
    // is no longer the current render thread.
    renderThread = new Thread(new RenderLoop());
    renderThread.start();
  }

  /**
   * Sets the static FeatureDetector parameters that updateStarFrame passes to detectFeatures when
   * it recomputes starPoints.
   */
  private void initStarConfig() {
    FeatureDetector.baseSize = 160;
    FeatureDetector.minContrast = (float) 35.0;
    FeatureDetector.unitScale = 1.0f;
    FeatureDetector.maxDistance = 60;
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  /**
   * Opens the default camera and writes its own parameters back to it. Any exception makes the
   * result false, including the null returned by Camera.open when there is no back-facing camera.
   * The camera is released whenever it was opened, so it is not left held.
   */
  public static boolean isCameraAvailable() {
    Camera camera = null;
    boolean available = true;
    try {
      camera = Camera.open();
      camera.setParameters(camera.getParameters());
    } catch (Exception e) {
      available = false;
    }
    if (camera != null) {
      camera.release();
    }
    return available;
  }

  public String getOriginalImageName() {
    return "camera_ori_img";
  }

  /**
   * Opens the screen returned by getNextActivityClass, which subclasses can override.
   */
  private void navigateToNext() {
    Intent intent = new Intent(TemplateStarPicVideoActivity.this, getNextActivityClass());
    // The next screen opens without a transition.
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(intent);
    // Finishing here removes this screen from the back stack, so back from the next screen does
    // not return to it.
    finish();
  }

  /**
   * The dark theme keeps the layout's default icons and colours; only the flag changes.
   */
  private void applyDarkTheme() {
    isLightMode = false;
  }

  /**
   * Needs backButton, filterButton and the black icon bitmaps, all of which initViews sets before
   * adjustLayout calls this.
   */
  private void applyLightTheme() {
    isLightMode = true;
    backButton.setImageBitmap(backIconBitmap);
    filterButton.setImageBitmap(filterIconBitmap);
    ((TextView) findViewById(R.id.text_back)).setTextColor(Color.BLACK);
    ((TextView) findViewById(R.id.text_filter)).setTextColor(Color.BLACK);
  }

  /**
   * Overridable hooks that choose the target screens: next screen on back, alternate preview, and
   * the video share screen opened by toggleRecording.
   */
  public Class getNextActivityClass() {
    return TemplateStickerCameraPhotoSelectorActivity.class;
  }

  public Class getAlternateActivityClass() {
    return TemplateStickerPreviewActivity.class;
  }

  public Class getShareActivityClass() {
    return TemplateVideoPreviewActivity.class;
  }

  /**
   * Empty hooks here; subclasses may override them. logEvent is called by toggleRecording with the
   * current filter name.
   */
  protected void onCaptureMessage(String msg) {
  }

  /**
   * Acts only after showFilterBar has set isToolbarAnimating. The first block that runs clears the
   * flag, so at most one of the two blocks runs per call.
   */
  void animateBars(boolean enlarge) {
    if (filterBar != null && isToolbarAnimating) {
      isToolbarAnimating = false;
      animateTranslationY(filterBar, 0, bottomBarHeight, animationDuration);
      float scale = 1.0f;
      if (enlarge) {
        scale = 1.2f;
      }
      // The capture button scales from 0.6 to 1.0, or to 1.2 when enlarge is true, while sliding
      // from 50 dp down to 0, and the bar slides down by bottomBarHeight.
      animateCapture(0.6f, scale, ScreenInfoUtil.dip2px(this, 50), 0);
    }
    if (themePreviewView != null && isToolbarAnimating) {
      isToolbarAnimating = false;
      isToolbarShown = false;
      animateTranslationY(themePreviewView, 0, bottomBarHeight, animationDuration);
      float captureScale = 1.0f;
      if (enlarge) {
        captureScale = 1.2f;
      }
      animateCapture(0.6f, captureScale, ScreenInfoUtil.dip2px(this, 50), 0);
      bottomToolBar.setVisibility(View.VISIBLE);
      if (isLightMode) {
        captureProgressView.setmNormalColor(0x00ffffff);
        captureProgressView.setmSecondColor(0xff000000);
      }
    }
  }

  /**
   * Hides the top buttons, then replaces any existing theme preview bar with a new one 150 dp
   * tall, pinned to the bottom of toolbarLayout. Setting isToolbarAnimating arms the next
   * animateBars call to slide it away.
   */
  final void showFilterBar() {
    setToolbarVisible(false);
    isToolbarAnimating = true;
    toolbarLayout.removeAllViews();
    if (themePreviewView != null) {
      themePreviewView.release();
      themePreviewView = null;
      isToolbarShown = false;
    }
    themePreviewView = new FilterBarThemePreviewView(this, ScreenInfoUtil.dip2px(this, 150));
    themePreviewView.setIsPreviewbar(true);
    if (isLightMode) {
      themePreviewView.setBgColor(0xFFFFFFFF);
      themePreviewView.setTextColor(Color.argb(0xff, 0x00, 0x00, 0x00));
    } else {
      themePreviewView.setBgColor(Color.argb(125, 0, 0, 0));
      themePreviewView.setTextColor(Color.WHITE);
    }
    if (isLightMode) {
      themePreviewView.setBgColor(0xFFFFFFFF);
      themePreviewView.setTextColor(Color.argb(0xff, 0x00, 0x00, 0x00));
    } else {
      themePreviewView.setBgColor(Color.argb(125, 0, 0, 0));
      themePreviewView.setTextColor(Color.WHITE);
    }
    themePreviewView.setOnFilterBarTheme2ViewItemClickListener(new FilterSelectionListener(this));
    FrameLayout.LayoutParams lParams1 = (FrameLayout.LayoutParams) themePreviewView.getLayoutParams();
    lParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenInfoUtil.dip2px(this, 150));
    lParams1.gravity = Gravity.BOTTOM;
    // Guards against adding the same view twice, which would throw.
    if (toolbarLayout.indexOfChild(themePreviewView) < 0) {
      toolbarLayout.addView(themePreviewView, lParams1);
    }
    // isToolbarShown stops repeated calls from re-showing the containers; animateBars and the
    // old-bar release clear it.
    if (!isToolbarShown) {
      toolbarContainer.setVisibility(View.VISIBLE);
      toolbarLayout.setVisibility(View.VISIBLE);
      themePreviewView.setVisibility(View.VISIBLE);
      isToolbarShown = true;
    }
  }

  /**
   * A tap on the focus view closes any open filter bar and brings the top buttons back.
   */
  @Override public void onTap(MotionEvent e) {
    animateBars(false);
    setToolbarVisible(true);
  }

  /**
   * The switch view starts at half progress; changes go to ProgressListener.
   */
  private void initStarSwitchView() {
    starSwitchView = (StarSwitchView) findViewById(R.id.starswitchview_id);
    starSwitchView.setOnStarSwitchViewListener(new ProgressListener(this));
    starSwitchView.setDefaultProgress(0.5f);
  }

  /**
   * These black icons replace the default ones when applyLightTheme runs.
   */
  private void loadIconBitmaps() {
    backIconBitmap = loadRawBitmap(R.drawable.img_camera_back_black);
    filterIconBitmap = loadRawBitmap(R.drawable.img_camera_bottom_filter_black);
  }

  /**
   * Initialize and bind all views
   */
  private void initViews() {
    Log.i("LibStickerCamera", "camera init total1:" + Runtime.getRuntime().totalMemory());
    initStarSwitchView();
    loadIconBitmaps();
    saveButton = findViewById(R.id.img_save);
    saveButton.setOnClickListener(new AlbumSaveClickListener(this));
    backButton = (ImageView) findViewById(R.id.img_back);
    backButton.setOnClickListener(new AlbumBackClickListener(this));
    filterButton = (ImageView) findViewById(R.id.img_filter);
    filterButton.setOnClickListener(new AlbumFilterClickListener(this));
    toolbarLayout = (FrameLayout) findViewById(R.id.toolbar);
    screenWidth = ScreenInfoUtil.getScreenWidth(getApplicationContext());
    screenHeight = ScreenInfoUtil.getScreenHeight(getApplicationContext());
    previewSurface = (GLSurfaceView) findViewById(R.id.camera_preview);
    // The renderer draws the static source image into the GL surface with centre crop, rather than
    // a live camera stream.
    cameraRenderer = new CameraPreviewView(getApplicationContext());
    cameraRenderer.setGLSurfaceView(previewSurface, false);
    cameraRenderer.setScaleType(CameraPreviewView.ScaleType.CENTER_CROP);
    cameraRenderer.setSourceImage(sourceBitmap);
    cameraRenderer.setOnRenderFinishListener(new EmptyCallback(this));
    cameraRenderer.setOnPreviewImageListener(new BitmapCaptureListener(this));
    executor = Executors.newSingleThreadExecutor();
    captureProgressView = (CircularProgressView) this.findViewById(R.id.mCapture);
    captureProgressView.setTotal((int) maxRecordDuration);
    captureProgressView.setmNormalColor(0x33FFFFFF);
    captureProgressView.setmSecondColor(0xFFFFFFFF);
    captureProgressView.setmVideoProcessColor(0xFF3484FD);
    captureProgressView.setOnTouchListener(new RecordTouchListener(this));
    bottomToolBar = (LinearLayout) findViewById(R.id.bottom_tool);
    sampleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_filter_sample);
    circleTimer = (CircleTimer) findViewById(R.id.circleTimer);
    circleTimer.setCircleTimerOver(new TimerFinishListener(this));
    toolbarContainer = (FrameLayout) findViewById(R.id.toolbar_container);
    countDownView = (CountDownTimerView) findViewById(R.id.countDownView);
    countDownView.setFinishLintener(new CountDownListener(this));
    messageView = (ShowMessage) findViewById(R.id.show_message);
    filterBar = null;
    // adjustLayout runs after all views are bound, since it resizes several of them and may apply
    // the light theme.
    adjustLayout();
  }

  /**
   * 调整位置
   */
  private void adjustLayout() {
    // Example: a 1920 px screen gives a 480 px bottom bar and a 1440 px camera area.
    bottomBarHeight = ScreenInfoUtil.getScreenHeight(this) / 4;
    cameraHeight = bottomBarHeight * 3;
    View view = findViewById(R.id.camera_content);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
    layoutParams.width = screenWidth;
    layoutParams.height = bottomBarHeight * 3;
    view.setLayoutParams(layoutParams);
    ViewGroup.LayoutParams param = bottomToolBar.getLayoutParams();
    ((FrameLayout.LayoutParams) param).height = bottomBarHeight;
    bottomToolBar.setLayoutParams(param);
    View rear = findViewById(R.id.ly_shutter_container);
    ViewGroup.LayoutParams rearParam = rear.getLayoutParams();
    ((FrameLayout.LayoutParams) rearParam).height = bottomBarHeight;
    rear.setLayoutParams(rearParam);
    float pictureRatio = (float) BitmapHolder.secondBitmap.getHeight() / (float) BitmapHolder.secondBitmap.getWidth();
    mainLayout = (RelativeLayout) findViewById(R.id.ly_main);
    // A height-to-width ratio between 1.76 and 1.78 fills the whole screen in the dark theme; for
    // example, 1080×1920 gives 1.7778.
    if (pictureRatio > 1 && (double) pictureRatio > 1.76 && (double) pictureRatio < 1.78) {
      mainLayout.getLayoutParams().width = screenWidth;
      mainLayout.getLayoutParams().height = screenHeight;
      isLightMode = false;
      applyDarkTheme();
      surfaceWidth = screenWidth;
      surfaceHeight = screenHeight;
    } else {
      // Taller images fill the height above the bottom bar, and the width follows. Example: a 1920
      // px screen with a 480 px bar and a 3000×4000 image (ratio 1.333) gives 1440 px high and
      // 1080 px wide.
      if (pictureRatio > 1) {
        mainLayout.getLayoutParams().width = (int) (1.0f * ((screenHeight - bottomBarHeight)) / pictureRatio);
        mainLayout.getLayoutParams().height = screenHeight - bottomBarHeight;
        isLightMode = true;
        applyLightTheme();
        surfaceWidth = (int) (1.0f * ((screenHeight - bottomBarHeight)) / pictureRatio);
        surfaceHeight = screenHeight - bottomBarHeight;
      } else {
        mainLayout.getLayoutParams().width = screenWidth;
        mainLayout.getLayoutParams().height =
            (int) (screenWidth * ((float) BitmapHolder.secondBitmap.getHeight() / (float) BitmapHolder.secondBitmap.getWidth() * 1.0f));
        // Wide or square images span the screen width and are centred vertically above the bottom
        // bar. Example: 1080×1920 screen, square image, 480 px bar gives (1920 − 1080 − 480) × 0.5
        // = 180 px top margin.
        int topMargin = (int) ((float) (screenHeight
            - (int) (screenWidth * ((float) BitmapHolder.secondBitmap.getHeight() / (float) BitmapHolder.secondBitmap.getWidth() * 1.0f))
            - bottomBarHeight) * 0.5f);
        ((FrameLayout.LayoutParams) mainLayout.getLayoutParams()).topMargin = topMargin;
        isLightMode = true;
        applyLightTheme();
        surfaceWidth = screenWidth;
        surfaceHeight = (int) (screenWidth * ((float) BitmapHolder.secondBitmap.getHeight() / (float) BitmapHolder.secondBitmap.getWidth() * 1.0f));
      }
    }
    focusView.getLayoutParams().width = screenWidth;
    // The focus view is always 4:3 at full width; for example, a 1080 px width gives 1440 px.
    focusView.getLayoutParams().height = (int) (screenWidth * (4.0f / 3.0f));
    switchViewWidth = ScreenInfoUtil.dip2px(this, 120);
    bottomPanelHeight = bottomBarHeight;
    shutterTop = bottomPanelHeight + ScreenInfoUtil.dip2px(this, 50);
  }

  /**
   * Keeps the bitmap in BitmapHolder.firstBitmap (recycled in onDestroy), saves a named copy, then
   * writes a JPEG to DCIM and reports through MediaScanListener. An IOException posts message
   * 24929 to mHandler instead.
   */
  public void saveBitmap(Bitmap bitmap) {
    try {
      BitmapHolder.firstBitmap = bitmap;
      ImageSaver2.saveBitmap(getOriginalImageName(), bitmap);
      BitmapSaver.saveBitmap(getApplicationContext(), bitmap, SaveDirectory.DCIM,
          Bitmap.CompressFormat.JPEG, new MediaScanListener(this));
    } catch (IOException e) {
      e.printStackTrace();
      mHandler.sendEmptyMessage(24929);
    }
  }

  /**
   * Can be called from any thread; RecordCompleteRunnable always runs on the UI thread.
   */
  final void postUiUpdate() {
    runOnUiThread(new RecordCompleteRunnable(this));
  }

  protected void showMessage(String s) {
    messageView.setTextSize(50);
    messageView.prepare(s, 500, 1000);
    messageView.show();
  }

  /**
   * Delete the media file from database and storage
   *
   * @param filePath path of the media file
   */
  boolean deleteMediaFile(String filePath) {
    ContentResolver photoResolver = getContentResolver();
    Cursor cursor = MediaStore.Images.Media.query(photoResolver,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
        MediaStore.Images.Media.DATA + "=?", new String[] { filePath }, null);
    boolean isDeleteSuccess = false;
    try {
      if (cursor.moveToFirst()) {
        long id = cursor.getLong(0);
        Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        isDeleteSuccess = getContentResolver().delete(contentUri, null, null) == 1;
      } else {
        File file = new File(filePath);
        if (file.exists()) {
          isDeleteSuccess = file.delete();
        }
      }
    } finally {
      cursor.close();
    }
    return isDeleteSuccess;
  }

  /**
   * Each call starts a new animator and attaches a TranslationEndListener to it.
   */
  protected void animateTranslationY(View v, float valueFrom, float valueTo, int duration) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", valueFrom, valueTo);
    animator.setDuration(duration);
    animator.addListener(new TranslationEndListener(this));
    animator.start();
  }

  @Override public void onZoom(double ratio) {
  }

  @Override public void onSwipe(MotionEvent e, boolean success) {
  }

  public void logEvent(String event) {
  }

  public void showInterstitialAction(boolean show) {
  }

  public void onPathSaved(String path) {
  }

  public File saveBitmapToSdcard(String name, Bitmap bitmap) {
    Log.e("LibStickerCamera", "保存图片");
    // Any existing file with the same name is deleted first. On failure the method returns null,
    // and the stream is closed in every case.
    File f = new File("/sdcard/", name);
    if (f.exists()) {
      f.delete();
    }
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(f);
      // PNG is lossless, so Android ignores the quality value of 90 here.
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
      out.flush();
      out.close();
      Log.i("LibStickerCamera", "已经保存");
      return f;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return null;
  }

  /**
   * Enables or disables the save, filter and back buttons together.
   */
  void setButtonsEnabled(boolean enabled) {
    saveButton.setEnabled(enabled);
    filterButton.setEnabled(enabled);
    backButton.setEnabled(enabled);
  }

  /**
   * INVISIBLE hides the back, filter and save controls but keeps their layout space, so nothing
   * shifts when they reappear.
   */
  void setToolbarVisible(boolean isShown) {
    if (!isShown) {
      findViewById(R.id.ly_back).setVisibility(View.INVISIBLE);
      findViewById(R.id.ly_filter).setVisibility(View.INVISIBLE);
      saveButton.setVisibility(View.INVISIBLE);
    } else {
      findViewById(R.id.ly_back).setVisibility(View.VISIBLE);
      findViewById(R.id.ly_filter).setVisibility(View.VISIBLE);
      saveButton.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onFocusEnd() {
  }

  @Override public void setFocusing(boolean isToolbarShown) {
  }

  /**
   * Hides the toolbar container and releases both bar types; onDestroy calls it only once
   * toolbarContainer has been bound.
   */
  protected void releaseFilterBars() {
    toolbarContainer.setVisibility(View.INVISIBLE);
    toolbarLayout.removeAllViews();
    if (filterBar != null) {
      filterBar.release();
      filterBar = null;
    }
    if (themePreviewView != null) {
      themePreviewView.release();
      themePreviewView = null;
    }
  }

  /**
   * Synchronized because onResume calls it on the UI thread while updateStarFrame calls it on the
   * RenderLoop thread.
   */
  protected synchronized void updateFilterChain() {
    if (isBusy) {
      FilterChain currentGroup = filterGroup;
    }
    // The list is emptied and refilled on every call, so the chain never holds stale or duplicate
    // filters.
    filterChainList.clear();
    if (filterGroup == null) {
      filterGroup = new FilterChain(filterChainList);
    }
    filterGroup.setAutoUpdate(true);
    // Order matters because the filters run in sequence. With a filter group, the camera filter
    // runs before the star highlight; otherwise the star highlight runs first and the camera
    // filter colours the stars too.
    if (hasFilterGroup) {
      starFilterGroup = (VintageFilter) cameraFilter;
      if (cameraFilter != null) {
        filterGroup.addFilter(cameraFilter);
      }
      if (highlightFilter != null) {
        filterGroup.addFilter(highlightFilter);
      }
    } else {
      if (highlightFilter != null) {
        filterGroup.addFilter(highlightFilter);
      }
      if (cameraFilter != null) {
        filterGroup.addFilter(cameraFilter);
      }
    }
    // The renderer receives the rebuilt group after every change, including the first creation of
    // the highlight filter.
    cameraRenderer.setFilter(filterGroup);
  }

  /**
   * Runs once per frame on the RenderLoop thread. It lazily builds the star shader filter, updates
   * the rotation angle, refreshes feature points when needed, feeds them to the filter with the
   * current angle, and alternates the star scale to make the stars twinkle.
   */
  private void updateStarFrame() {
    // Created on the first frame only; the chain is rebuilt so the new filter reaches the
    // renderer.
    if (highlightFilter == null) {
      String starShader =
          ShaderLoader.loadShader(getApplicationContext(), R.raw.hightlightstar_fragment_shader);
      highlightFilter = new FilterBarState(TemplateStarPicVideoActivity.this, starShader);
      highlightFilter.setStarNormalBitmap(starNormalBitmap);
      highlightFilter.setStarYellowBitmap(starYellowBitmap);
      highlightFilter.setStarRedBitmap(starRedBitmap);
      highlightFilter.setStarGreenBitmap(starGreenBitmap);
      highlightFilter.setStarBlueBitmap(starBlueBitmap);
      updateFilterChain();
    }
    // Angle is elapsed time over one 48000 ms turn. Example: 12000 ms gives 12000 / 48000 × 360 =
    // 90 degrees. Past 360 the angle drops to 0 and the timer restarts on the next frame.
    if (animStartTime == 0) {
      animStartTime = System.currentTimeMillis();
      animNowTime = System.currentTimeMillis();
      starAngle = 0;
    } else {
      animNowTime = System.currentTimeMillis();
      // 旋转角度随经过的时间增长，超过一周后重新计时
      starAngle = (int) (((animNowTime - animStartTime) / (starSpeed * 6000f) * 360));
      if (starAngle > 360) {
        starAngle = 0;
        animStartTime = 0;
      }
    }
    // Feature detection is costly, so it reruns only on the first frame or after isStarDirty is
    // set.
    if (starPoints == null || isStarDirty) {
      isStarDirty = false;
      starPoints = FeatureDetector.detectFeatures(sourceBitmap, FeatureDetector.baseSize,
          FeatureDetector.minContrast, FeatureDetector.unitScale,
          FeatureDetector.maxDistance);
    }
    float viewWidth = BitmapHolder.offsetX;
    float viewHeight = BitmapHolder.offsetY;
    float aspectWH = starNormalBitmap.getHeight() / starNormalBitmap.getWidth();
    highlightFilter.setStarPoints(starPoints, 0.2f, aspectWH, viewWidth, viewHeight, starAngle);
    //星星闪烁效果的实现
    if (frameToggle == 0) {
      frameToggle = 1;
      animStep = 0;
      // On every other frame, if more than 250 ms have passed since the last swap, the scale flips
      // between 0.8 and 1.0. This gives a pulse at most about four times a second.
      if (System.currentTimeMillis() - lastSwitchTime > 250) {
        lastSwitchTime = System.currentTimeMillis();
        animStep = 1;
        if (highlightFilter.getStarScale() == 0.8f) {
          highlightFilter.setStarScale(1.0f);
        } else {
          highlightFilter.setStarScale(0.8f);
        }
      }
    } else {
      animStep = 0;
      frameToggle = 0;
    }
    // needsReload is a one-shot flag: it is cleared before StartRecordRunnable starts on its own
    // thread, so one request starts exactly one thread.
    if (needsReload) {
      needsReload = false;
      new Thread(new StartRecordRunnable(this)).start();
    }
  }

  /**
   * Returns null if the IOException path is taken or the stream cannot be decoded.
   */
  public Bitmap loadRawBitmap(int id) {
    Bitmap b = null;
    try {
      InputStream inputStream = getApplicationContext().getResources().openRawResource(id);
      b = BitmapFactory.decodeStream(inputStream);
      inputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return b;
  }

  /**
   * A new dialog is built on each call; the back key dismisses it through onKeyDown. Its two
   * buttons lead to the video and photo save listeners.
   */
  final void showSaveDialog() {
    saveDialog = new Dialog(this, R.style.CustomHintDialog);
    saveDialog.setContentView(R.layout.dialog_preview_save);
    saveDialog.show();
    View saveVideoButton = saveDialog.findViewById(R.id.preview_video_bt);
    saveVideoButton.setOnClickListener(new SaveVideoClickListener(this));
    View savePicButton = saveDialog.findViewById(R.id.preview_photo_bt);
    savePicButton.setOnClickListener(new SavePicClickListener(this));
  }

  final void toggleRecording() {
    Log.i("TestDev", "onClickRecord");
    if (isVideoRecording) {
      // Stopping opens the share screen with the video path and quality, and passes through the
      // incoming ShareActivity extra.
      isVideoRecording = false;
      isRecordingStopped = true;
      logEvent("video_filter:" + filterName);
      Intent intent = new Intent(this, getShareActivityClass());
      intent.putExtra("videopath", videoPath);
      intent.putExtra("videoradio", videoQuality);
      intent.putExtra("ShareActivity", getIntent().getStringExtra("ShareActivity"));
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      startActivity(intent);
    } else {
      isVideoRecording = true;
      // 录制尺寸需要为偶数
      if (surfaceWidth % 2 != 0) {
        surfaceWidth = surfaceWidth - 1;
      }
      if (surfaceHeight % 2 != 0) {
        surfaceHeight = surfaceHeight - 1;
      }
      Log.i("devs", "startRecording  mSurfaceWidth:" + surfaceWidth + "  mSurfaceHeight:" + surfaceHeight);
      cameraRenderer.startRecording(outputFile, surfaceWidth, surfaceHeight, false);
    }
  }

  /**
   * The first pair of values drives scaleX and scaleY, and the second pair drives translationY.
   * All three run together, linearly, over animationDuration.
   */
  void animateCapture(float valueFrom, float valueTo, float fromScale, float toScale) {
    ObjectAnimator contentModeAnimator =
        ObjectAnimator.ofFloat(captureProgressView, "translationY", fromScale, toScale);
    ObjectAnimator widthModeAnimator =
        ObjectAnimator.ofFloat(captureProgressView, "scaleX", valueFrom, valueTo);
    ObjectAnimator heightModeAnimator =
        ObjectAnimator.ofFloat(captureProgressView, "scaleY", valueFrom, valueTo);
    AnimatorSet set = new AnimatorSet();
    set.setDuration(animationDuration);
    set.setInterpolator(new LinearInterpolator());
    set.playTogether(contentModeAnimator, widthModeAnimator, heightModeAnimator);
    set.start();
  }

  void recycleBitmap(Bitmap b) {
    if (b != null && !b.isRecycled()) b.recycle();
  }

  /**
   * Loads a frame background and an overlay from assets, choosing the "s" folder for square frames
   * and "r" otherwise. The background is replaced only when capture is 1 or less, while the
   * overlay is replaced and blinked whenever it loads.
   */
  void setFrameBackground(int frameIndex, int capture) {
    Log.i("devpic",
        "setFrameViewBackground   indexType:" + frameIndex + "   index:" + capture);
    String styleName;
    if (frameShape == BorderFrameList.FrameShape.SQUARE) {
      styleName = "s";
    } else {
      styleName = "r";
    }
    // Example: a rectangle frame with frameIndex 2 and capture 1 loads r/frame_02.png and
    // r/frame_02_1.png under sticker_frame/frame_ani/.
    Bitmap bitmap = BitmapLoader.loadAssetBitmap(getApplicationContext().getResources(),
        "sticker_frame/frame_ani/"
            + styleName
            + "/frame_0"
            + String.valueOf(frameIndex)
            + ".png");
    Bitmap bitmap_top = BitmapLoader.loadAssetBitmap(getApplicationContext().getResources(),
        "sticker_frame/frame_ani/"
            + styleName
            + "/frame_0"
            + String.valueOf(frameIndex)
            + "_"
            + String.valueOf(capture)
            + ".png");
    if (bitmap_top != null) {
      Log.i("devpic", "bitmap_top  :"
          + bitmap_top.getByteCount()
          + "  w:"
          + bitmap_top.getWidth());
    }
    if (bitmap_top != null && !bitmap_top.isRecycled()) {
      Log.i("devpic", "imageView != null && bitmap_top != null && !bitmap_top.isRecycled()");
      if (frameImageView != null) {
        frameImageView.setImageBitmap(null);
      }
      frameImageView.setImageBitmap(bitmap_top);
      if (capture <= 1) {
        frameBackgroundView.setImageBitmap(bitmap);
      }
      AlphaAnimator.blink(frameImageView);
    }
  }

  @Override public void onFocusResult(boolean isCameraBack) {
  }

  /**
   * Type 1 gives an IMG_ .jpg name and type 2 a VID_ .mp4 name in DCIM/Camera, both stamped with
   * the yyyyMMdd_HHmmss pattern. Any other type, or a directory that cannot be created, returns
   * null. Only the File is built; nothing is written.
   */
  File createOutputFile(int type) {
    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM)
        .toString()
        + "/Camera");
    if (!mediaStorageDir.exists()) {
      if (!mediaStorageDir.mkdirs()) {
        Log.d("SquareMaker", "failed to create directory");
        return null;
      }
    }
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    File mediaFile;
    if (type == 1) {
      mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    } else if (type == 2) {
      mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
    } else {
      return null;
    }
    return mediaFile;
  }

  /**
   * Drives redraws of the star effect from a background thread while the activity is resumed.
   */
  class RenderLoop implements Runnable {

    @Override public void run() {
      // The loop stops when the running flag is cleared or when onResume has installed a newer
      // thread.
      while (isRenderLoopRunning && renderThread == Thread.currentThread()) {
        try {
          // A 33 ms sleep gives roughly 30 frames per second, before any per-frame work is
          // counted.
          Thread.sleep(33);
          updateStarFrame();
          cameraRenderer.requestRender();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
