/*
 * Runs a camera screen that renders a filtered OpenGL preview, shoots photos or short videos, and
 * passes the results to follow-up activities. onCreate probes the camera and builds the views and
 * listeners. onResume calls startCameraSession, which opens the camera through CameraController,
 * restores settings from CameraConfig, sizes the preview for the saved ratio and rebuilds the
 * filter chain handed to CameraPreviewView. Taps, swipes, zoom gestures and buttons change shared
 * fields and CameraConfig, while background threads post numbered messages to MainHandler, which
 * finishes each step on the main thread. onPause releases the camera and clears capture lists;
 * onDestroy recycles bitmaps and detaches listeners.
 */
package video.best.libstickercamera.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.obvivex.instafilter.resource.FilterInfo;
import org.obvivex.lib.activity.FragmentActivityTemplate;
import org.obvivex.lib.filter.gpu.GPUFilterFactory;
import org.obvivex.lib.filter.gpu.GPUFilterType;
import org.obvivex.lib.filter.gpu.base.DefaultFilter;
import org.obvivex.lib.filter.gpu.father.GPUImageFilter;
import org.obvivex.lib.util.PreferencesUtil;
import org.obvivex.lib.util.ScreenInfoUtil;

import video.best.libstickercamera.Border.BorderSpec;
import video.best.libstickercamera.Border.frame.BorderFrame;
import video.best.libstickercamera.Border.frame.BorderFrameList;
import video.best.libstickercamera.R;
import video.best.libstickercamera.adapter.TextViewPagerAdapter;
import video.best.libstickercamera.camera.core.CameraController;
import video.best.libstickercamera.camera.core.CameraInfoProvider;
import video.best.libstickercamera.camera.core.PreviewSizeHelper;
import video.best.libstickercamera.filter.FilterChain;
import video.best.libstickercamera.filter.VintageFilter;
import video.best.libstickercamera.filter.effect.VignetteFilter;
import video.best.libstickercamera.render.CameraPreviewView;
import video.best.libstickercamera.image.BitmapCache;
import video.best.libstickercamera.image.BitmapHolder;
import video.best.libstickercamera.image.BitmapLoader;
import video.best.libstickercamera.image.FeatureDetector;
import video.best.libstickercamera.image.ImageSaver2;
import video.best.libstickercamera.image.UriPathResolver;
import video.best.libstickercamera.util.CameraConfig;
import video.best.libstickercamera.util.CountDownTimer;
import video.best.libstickercamera.view.CameraGridView;
import video.best.libstickercamera.view.CameraTextSwitchView;
import video.best.libstickercamera.view.CameraToolsView;
import video.best.libstickercamera.view.FilterNextHintView;
import video.best.libstickercamera.view.RectOnCamera;
import video.best.libstickercamera.view.StarSwitchView;
import video.best.libstickercamera.view.circleProgress.CircleTimer;
import video.best.libstickercamera.view.circleProgress.CircularProgressView;
import video.best.libstickercamera.view.countdowntimer.CountDownTimerView;
import video.best.libstickercamera.view.countdowntimer.ShowMessage;
import video.best.libstickercamera.view.countdowntimer.TakePictureLightView;
import video.best.libstickercamera.view.radioview.CameraRadioView;
import video.best.libstickercamera.widget.filterbar.FilterBarTheme2View;
import video.best.libstickercamera.widget.filterbar.CameraFilterDataSource;

/**
 * Receives tap, zoom, swipe and focus callbacks through RectOnCamera.IAutoFocus once initActivity
 * registers it on the rectOnCamera view. Subclasses change where results go by overriding the
 * public hooks near the end, such as getPhotoEditClass, getShareActivityClass,
 * getPhotoSelectorClass and getPhotoFileName.
 */
public class TemplateStickerCameraActivity extends FragmentActivityTemplate implements RectOnCamera.IAutoFocus {
  /**
   * Static, so it is shared by every instance and readable without a reference; onTap and message
   * 26728 set it to true when the light view starts its flash for a photo.
   */
  public static boolean isTakingPicture;
  public static int currentState = -1;
  /**
   * Set true at the end of onPause, and back to false in onDestroy and after a successful save in
   * message 25186.
   */
  public static boolean isPaused;
  /**
   * Read by resetCaptureViews on each session start: true selects shootMode 1 with the video
   * button showing and pager page 0, false selects shootMode 2 with the camera button and page 1.
   */
  public static boolean startInVideoMode = true;
  protected String filterName;
  private Bitmap tapShootOnIcon;
  private Bitmap tapShootOffIcon;
  private Bitmap leftoverBitmap;
  private String shutterSoundSetting;
  private RelativeLayout mainLayout;
  private Bitmap backupBitmap;
  private String frontMirrorSetting;
  private ImageView tapModeIcon;
  private CountDownTimer countDownTimer;
  private String timeStampSetting;
  private int contentHeight;
  private Bitmap flashCacheBitmap;
  private String timeFormatSetting;
  private Bitmap flashOnIcon;
  private Bitmap flashOffIcon;
  String flashMode;
  private Bitmap flashOnIconDark;
  private VintageFilter vintageFilter;
  private Bitmap flashOffIconDark;
  private Bitmap firstCacheBitmap;
  CameraPreviewView cameraPreview;
  private Bitmap cameraIconWhite;
  private Bitmap secondCacheBitmap;
  private CameraInfoProvider cameraInfoProvider;
  private Bitmap cameraIconNormal;
  private Bitmap thirdCacheBitmap;
  CameraController cameraController;
  private Bitmap videoIconWhite;
  private Bitmap fourthCacheBitmap;
  private GLSurfaceView cameraPreviewSurface;
  private Bitmap videoIconNormal;
  private Bitmap fifthCacheBitmap;
  private View flashButton;
  private Camera.CameraInfo frontCameraInfo;
  private ImageView shutterIcon;
  private Camera.CameraInfo backCameraInfo;
  private View countdownButton;
  private Camera.CameraInfo singleCameraInfo;
  private FrameLayout frameTableLayout;
  private Bitmap resultCacheBitmap;
  private ImageView backIcon;
  private LinearLayout bottomToolLayout;
  private Bitmap countdown3Icon;
  private ImageView radioIcon;
  ShowMessage showMessageView;
  private Bitmap countdown5Icon;
  private ImageView moreIcon;
  private ShowMessage countdownMessageView;
  private Bitmap countdown7Icon;
  private CameraGridView gridLineView;
  private ImageView switchIcon;
  TakePictureLightView lightView;
  private Bitmap countdownOffIcon;
  private ImageView albumIcon;
  private CountDownTimerView countDownView;
  private Bitmap gridOnIcon;
  private ImageView flashIcon;
  private Bitmap gridOffIcon;
  private Bitmap shadeBitmap;
  private View radioButton;
  private ImageView filterIcon;
  private BitmapCache bitmapCache;
  private View moreButton;
  private View switchCameraButton;
  private View albumButton;
  private View backButton;
  private int largeMargin;
  CircularProgressView circularProgress;
  CircleTimer circleTimer;
  private int filterBarHeight;
  View currentModeButton;
  private CameraToolsView cameraToolsView;
  int screenWidth;
  private int shutterAreaHeight;
  private CameraRadioView radioView;
  int screenHeight;
  private RectOnCamera rectOnCamera;
  long videoStartMillis;
  private ImageView countdownIcon;
  Camera.Size previewSize;
  private View tapModeButton;
  ExecutorService singleThreadExecutor;
  private TextView noFaceTipsText;
  private VignetteFilter vignetteFilter;
  private FrameLayout noFaceTipsLayout;
  protected GPUImageFilter gpuImageFilter;
  private Bitmap capturedBitmap;
  FilterBarTheme2View filterBarView;
  protected GPUFilterType gpuFilterType;
  protected FrameLayout toolbarLayout;
  protected FrameLayout toolbarContainer;
  int previewWidth;
  String videoPath;
  private ViewGroup filterHintContainer;
  int previewHeight;
  File videoFile;
  private StarSwitchView starSwitchView;
  private PopupWindow popupWindow;
  CameraTextSwitchView textSwitchView;
  private View gridLineButton;
  private ImageView vignetteIcon;
  private TextViewPagerAdapter textPagerAdapter;
  protected Bitmap filterSampleBitmap;
  private ImageView gridIcon;
  /**
   * Angle that focusOnPoint uses to rotate driver coordinates into view space; the back camera
   * uses the sensor orientation as is and the front camera uses 360 minus it, so a front
   * orientation of 270 gives 90.
   */
  private int cameraRotation;
  private LayoutInflater layoutInflater;
  private TextView vignetteText;
  View videoButton;
  private TextView gridText;
  private Uri outputUri;
  View cameraButton;
  private TextView countdownText;
  private View filterButton;
  protected int unitHeight;
  private TextView tapModeText;
  private View textSwitchPanel;
  private View vignetteButton;
  private BorderFrameList borderFrameList;
  TextView videoNowText;
  private boolean isVignetteOn;
  private List<BorderFrame> borderFrames;
  TextView videoNowPointText;
  private boolean isGridLineOn;
  private ViewGroup photoTextLayout;
  protected BorderSpec borderSpec;
  private Bitmap vignetteOnIcon;
  private double zoomThreshold;
  private ViewGroup videoTextLayout;
  private Bitmap vignetteOffIcon;
  private ImageView pageIndicator;
  public boolean locked = false;
  boolean isVintageFilter = false;
  /**
   * Cleared at session start and whenever a capture ends, in messages 22873, 24672, 24929 and
   * 25186.
   */
  protected boolean isCapturing = false;
  protected float circleTimerSeconds = 0.0F;
  protected int photoCount = 1;
  protected int photoIndex = 0;
  /**
   * The three per-capture lists are cleared together in onPause; filterTypeList and mirrorFlagList
   * are cleared again after a capture finishes in messages 22873 and 25186.
   */
  protected List<byte[]> pictureDataList = new ArrayList<>();
  protected List<GPUFilterType> filterTypeList = new ArrayList<>();
  protected List<Boolean> mirrorFlagList = new ArrayList<>();
  protected boolean isFilterBarShown = false;
  protected int animDuration = 300;
  protected int selectedFilterIndex = 0;
  protected int countdownSeconds = 0;
  boolean isBorderChanged = false;
  boolean isFilterSwitched = false;
  DefaultFilter baseFilter = null;
  int filterStart = 0;
  int filterLimit = 20;
  int filterOffset = 0;
  int filterIndexAlt = 0;
  int filterCursor = 0;
  int filterTotal = 0;
  private boolean isPreviewStarted = false;
  boolean isDestroyed = false;
  private float zoomScale = 1.0F;
  private boolean isFrontCamera = true;
  List<Boolean> captureFlags = new ArrayList<>();
  private int zoomIndex = 0;
  /**
   * Height over width of the visible capture window: 1.7777778 is 16:9 portrait, 1.3333334 is 3:4
   * and 1.0 is square. updateShadeLayout derives the shade sizes from it, and it is persisted
   * through CameraConfig.setAspectRatio.
   */
  private float aspectRatio = 1.7777778F;
  private int shadeWidth = 0;
  private int shadeHeight = 0;
  private boolean isFlashOn = false;
  private boolean isFlashOff = true;
  /**
   * Read by the three ratio switches to choose the on or off flash icon for the new top bar style.
   */
  boolean isTorchOn = false;
  private boolean borderEnabled = false;
  private boolean isTapShootOn = false;
  private boolean isTapFocusOn = true;
  private int pictureCount = 0;
  private int savedCount = 0;
  private long lastClickTime = 0L;
  private long lastCaptureTime = 0L;
  private long recordStartTime = 0L;
  private int recordSeconds = 0;
  private int maxRecordSeconds = 10;
  private int retryCount = 0;
  private long recordStopTime = -1L;
  private List<GPUImageFilter> filterList = new ArrayList<>();
  private FilterChain filterChain = new FilterChain(filterList);
  private int frameIndex = 0;
  private BorderFrameList.FrameShape frameShape;
  /**
   * The chained assignment gives both defaultFrameShape and frameShape the RECTANGLE value when
   * the instance is built.
   */
  private BorderFrameList.FrameShape defaultFrameShape = frameShape = BorderFrameList.FrameShape.RECTANGLE;
  BorderSpec.ShapeType borderType = BorderSpec.ShapeType.ONE_SINGLE_RECTANGLE;
  private boolean isMultiBorder = false;
  private List<int[]> borderCellList = new ArrayList<>();
  private int borderRowCount = 0;
  private int borderColCount = 0;
  private int borderIndex = 0;
  private Handler handler = new Handler();
  boolean isCountingDown = false;
  private boolean useScreenFlash = false;
  private boolean drawBorder = false;
  private boolean hasSingleCamera = false;
  /**
   * isOrientation90 describes the front sensor and isOrientation270 the back or only sensor, as
   * worked out in startCameraSession.
   */
  private boolean isOrientation270 = false;
  private boolean isOrientation90 = false;
  private ArrayList<Bitmap> captureBitmaps = new ArrayList<>();
  private ArrayList<String> savedFilePaths = new ArrayList<>();
  private int sampleSize = 1;
  private boolean extraSettingOn = true;
  private boolean useFastCapture = false;
  /**
   * 1 means video and 2 means photo; onTap branches on it and updateModeTextColors highlights the
   * matching pager label. openResult uses the opposite numbering, 1 for photo and 2 for video.
   */
  int shootMode = 1;
  /**
   * Maximum clip length in milliseconds; initCameraViews passes it to circularProgress.setTotal,
   * so progress values are in the same unit.
   */
  long maxVideoDuration = 10000L;
  long progressInterval = 100L;
  boolean isRecordingStarted = false;
  boolean isResumeHandled = false;
  boolean isRecording = false;
  private boolean autoFocusEnabled = true;
  private boolean isOppoR9m = false;
  private boolean isApi18 = false;
  private boolean isImageCaptureIntent = false;
  /**
   * Created during instance construction on the main thread, so the no-argument Handler binds to
   * the main looper; background threads post their numbered results here to reach the UI thread.
   */
  Handler mHandler = new MainHandler(this);
  Runnable tickRunnable = new DelayedHandlerRunnable(this);
  private boolean isSaving = false;
  boolean isFilterBarVisible = false;
  private boolean isSwitchingFilter = false;
  private int zoomLevel = 0;
  private double lastZoomDistance = 0.0;
  /**
   * Running sum of pinch distances in onZoom; it is reset to zero each time it crosses the
   * threshold and a zoom step is applied.
   */
  private double zoomAccum = 0.0;
  private boolean isFocusing = false;
  private int rotationStep = 1;
  private int displayRotation = 0;
  private int deviceOrientation = 0;
  private int scaleFactor = 1;
  /**
   * Scratch matrices reused by each focusOnPoint call: previewMatrix maps focus-area coordinates
   * to the view and inverseMatrix holds its inverse.
   */
  private Matrix previewMatrix = new Matrix();
  private Matrix inverseMatrix = new Matrix();
  private boolean isMatrixReady = false;
  boolean isVideoSaving = false;
  boolean isSwitchingRadio = false;
  Runnable recordingLoopTask = new RecordingLoopRunnable(this);
  Runnable recordingCheckTask = new ExecutorRunnable(this);
  private boolean isDarkTopbar = false;
  /**
   * Gates onSwipe; message 14722 sets it and startCameraSession clears it.
   */
  private boolean isCameraReady = false;
  private boolean isTipsShown = false;
  private int tipsMargin = 70;
  private List<View> textSwitchPages = new ArrayList<>();
  private boolean isTallScreen = false;
  boolean isTimerCapture = false;
  /**
   * Preview ratio in use: 0 is fullscreen 16:9, 1 is 3:4 and 2 is square. updateShadeLayout draws
   * shades only when it is above 0, and openVideoActivity forwards it.
   */
  private int ratioMode = 0;
  private boolean isLightTheme = false;
  private boolean controlsEnabled = true;
  /**
   * Position in the CameraFilterDataSource list that onSwipe moves forward or back, wrapping at
   * both ends.
   */
  int filterIndex = 0;

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Window features must be requested before setContentView, so this comes first; 1 is
    // Window.FEATURE_NO_TITLE.
    requestWindowFeature(1);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setBackgroundDrawable(null);
    setContentView(R.layout.activity_stickercamera);
    // checkCameraAvailable opens and releases the default camera once as a probe; when it fails
    // the user sees a toast and the activity is finished.
    if (!checkCameraAvailable()) {
      Toast.makeText(this, "Please open your camera permissions", Toast.LENGTH_LONG).show();
      finish();
    }
    initActivity();
  }

  @Override
  protected void onDestroy() {
    // Teardown order: capture bitmaps and the bitmap cache go first, then the filter bar and icon
    // bitmaps, and screen brightness returns to the system value. Listeners are cleared last so
    // timer, countdown and click callbacks can no longer reach an activity whose bitmaps are
    // already recycled.
    isPaused = false;
    isCountingDown = false;
    recycleCaptureBitmaps();
    if (bitmapCache != null) {
      bitmapCache.release();
      bitmapCache = null;
    }
    clearFilterBar();
    recycleBitmaps();
    setFullBrightness(false);
    isDestroyed = true;
    if (circleTimer != null) {
      circleTimer.setCircleTimerOver(null);
      circleTimer.stop();
    }
    if (countDownView != null) {
      countDownView.setFinishLintener(null);
    }
    if (switchCameraButton != null) {
      switchCameraButton.setOnClickListener(null);
    }
    if (flashButton != null) {
      flashButton.setOnClickListener(null);
    }
    if (cameraPreviewSurface != null) {
      cameraPreviewSurface.setOnTouchListener(null);
    }
    if (shutterIcon != null) {
      shutterIcon.setOnClickListener(null);
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key code 4 is KEYCODE_BACK. While a countdown runs with a live timer, Back cancels it,
    // re-enables the controls and consumes the event; in the other cases exitCamera finishes the
    // activity and the event still reaches the superclass.
    if (keyCode == 4) {
      if (isCountingDown) {
        if (countDownTimer != null) {
          countDownTimer.cancel();
          isCountingDown = false;
          enableControls();
          return true;
        } else {
          exitCamera();
        }
      } else {
        exitCamera();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    enableControls();
    // A recording still in progress when the activity pauses is stopped, its file at videoPath is
    // removed through deleteMediaFile, and the record UI goes back to its idle state so a resumed
    // session starts clean.
    if (isRecording) {
      isVideoSaving = false;
      isRecording = false;
      isRecordingStarted = false;
      circularProgress.setProcess(0);
      cameraPreview.stopRecording(true);
      deleteMediaFile(videoPath);
      setBottomToolVisible(true);
      circularProgress.setIsVideoOk(false);
      circularProgress.setVisibility(View.INVISIBLE);
      videoNowText.setVisibility(View.INVISIBLE);
      videoNowPointText.setVisibility(View.INVISIBLE);
      currentModeButton.setVisibility(View.VISIBLE);
    }
    // Releasing the camera here and clearing isPreviewStarted lets startCameraSession in onResume
    // reopen it and call startPreview again.
    if (cameraController != null) {
      cameraController.release();
    }
    isPreviewStarted = false;
    if (circleTimer != null) {
      circleTimer.stop();
    }
    if (pictureDataList != null) {
      pictureDataList.clear();
    }
    if (filterTypeList != null) {
      filterTypeList.clear();
    }
    if (mirrorFlagList != null) {
      mirrorFlagList.clear();
    }
    if (filterSampleBitmap != null) {
      if (!filterSampleBitmap.isRecycled()) {
        filterSampleBitmap.recycle();
      }
      filterSampleBitmap = null;
    }
    isPaused = true;
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    startCameraSession();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Enables the flash button when the camera reports more than one flash mode. A null list or a
   * single mode disables it, except on the front camera, whose button stays enabled; with no open
   * camera the button is disabled. Called after each session start and camera switch.
   */
  private void updateFlashButton() {
    Camera camera = cameraController.camera;
    if (camera == null) {
      flashButton.setEnabled(false);
      return;
    }
    List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();
    if (supportedFlashModes != null && supportedFlashModes.size() != 1) {
      flashButton.setEnabled(true);
    } else {
      flashButton.setEnabled(false);
      // the front camera lights the screen instead of a flash
      if (cameraController.isFrontCamera()) {
        flashButton.setEnabled(true);
      }
    }
  }

  /**
   * Sets aspectRatio for the current multi-cell border layout and cell index, then resizes the
   * shades. For FOUR_RIGHTTOP_SMALL_SQUARE, cell 1 gets 1.5 and any other cell 1.0; several
   * layouts change the ratio only when the index is above 0 and otherwise keep the current value.
   * Called from message 22616 before the preview restarts.
   */
  private void updateBorderRatio() {
    switch (borderType) {
      case THREE_LEFT_SQUARE:
        if (borderIndex > 0) {
          aspectRatio = 1.0F;
          updateShadeLayout();
        }
        break;
      case THREE_TOP_SQUARE:
        if (borderIndex > 0) {
          aspectRatio = 1.0F;
          updateShadeLayout();
        }
        break;
      case FOUR_RIGHTTOP_SMALL_SQUARE:
        if (borderIndex == 1) {
          aspectRatio = 1.5F;
          updateShadeLayout();
          break;
        }
        aspectRatio = 1.0F;
        updateShadeLayout();
        break;
      case THREE_LEFTTBOTTOM_SMALL_SQUARE:
        if (borderIndex == 1) {
          aspectRatio = 0.6666667F;
          updateShadeLayout();
          break;
        }
        aspectRatio = 2.0F;
        updateShadeLayout();
        break;
      case TWO_BOTTOM_SMALL_SQUARE:
        if (borderIndex > 0) {
          aspectRatio = 0.33333334F;
          updateShadeLayout();
        }
        break;
      case THREE_LEFT_RECTANGLE:
        if (borderIndex > 0) {
          aspectRatio = 1.3333334F;
          updateShadeLayout();
        }
        break;
      case THREE_TOP_RECTANGLE:
        if (photoIndex > 0) {
          aspectRatio = 1.3333334F;
          updateShadeLayout();
        }
        break;
      case FOUR_RIGHTTOP_SMALL_RECTANGLE:
        if (borderIndex == 1) {
          aspectRatio = 2.0F;
          updateShadeLayout();
          break;
        }
        aspectRatio = 1.3333334F;
        updateShadeLayout();
        break;
      case THREE_LEFTTBOTTOM_SMALL_RECTANGLE:
        if (borderIndex == 1) {
          aspectRatio = 0.8888889F;
          updateShadeLayout();
          break;
        }
        aspectRatio = 2.6666667F;
        updateShadeLayout();
        break;
      case TWO_BOTTOM_SMALL_RECTANGLE:
        if (borderIndex > 0) {
          aspectRatio = 0.44444445F;
          updateShadeLayout();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Recycles each bitmap gathered during capture, empties the list, then recycles the shade
   * bitmap; already recycled entries are skipped, so repeated calls are harmless.
   */
  private void recycleCaptureBitmaps() {
    ArrayList<Bitmap> list = captureBitmaps;
    if (list != null && list.size() > 0) {
      for (int n = 0; n < captureBitmaps.size(); n++) {
        Bitmap img = captureBitmaps.get(n);
        if (img != null && !img.isRecycled()) {
          img.recycle();
        }
      }
      captureBitmaps.clear();
    }
    Bitmap bitmap = shadeBitmap;
    if (bitmap != null && !bitmap.isRecycled()) {
      shadeBitmap.recycle();
      shadeBitmap = null;
    }
  }

  /**
   * Prepares the screen for recording: the filter bar is hidden, the bottom tools and both mode
   * buttons go away and the circular progress appears. Recording starts on a new thread only when
   * previewSize is set, which onTap ensures by calling chooseOptimalPreviewSize first; with a null
   * size the UI changes but no thread starts.
   */
  final void beginVideoCapture() {
    hideFilterBar(false);
    setBottomToolVisible(false);
    FilterBarTheme2View filterBar = filterBarView;
    if (filterBar != null && isFilterBarVisible) {
      isFilterBarVisible = false;
      isFilterBarShown = false;
      filterBar.setVisibility(View.GONE);
    }
    circularProgress.setIsVideoOk(false);
    circularProgress.setVisibility(View.VISIBLE);
    videoButton.setVisibility(View.GONE);
    cameraButton.setVisibility(View.GONE);
    if (previewSize != null) {
      new Thread(new DelayedRecordRunnable(this)).start();
    }
  }

  private void initActivity() {
    // A single device model string turns off fast capture and sets a flag for it; the API flag
    // records level 18 or later.
    String model = Build.MODEL;
    if (model != null && "OPPO R9m".equals(model)) {
      isOppoR9m = true;
      useFastCapture = false;
    }
    if (Build.VERSION.SDK_INT >= 18) {
      isApi18 = true;
    }
    BitmapLoader.init(getApplicationContext());
    // Height over width of at least 1.85 marks a tall screen: 2160/1080 is 2.0 and qualifies,
    // 1920/1080 is about 1.78 and does not. isTallScreen switches several labels and the page
    // indicator to dark colors.
    if (ScreenInfoUtil.getScreenHeight(this) / (ScreenInfoUtil.getScreenWidth(this) * 1.0F) >= 1.85) {
      isTallScreen = true;
    }
    // An IOException while building the views is printed and setup goes on with the remaining
    // steps.
    try {
      initCameraViews();
    } catch (IOException e1) {
      e1.printStackTrace();
    }
    rectOnCamera = (RectOnCamera) findViewById(R.id.rectOnCamera);
    rectOnCamera.setIAutoFocus(this);
    // A missing islock preference under camera_sticker calls the showLockPrompt hook; once any
    // value exists the screen is unlocked.
    if (PreferencesUtil.getPreference(this, "camera_sticker", "islock") == null) {
      showLockPrompt();
    } else {
      locked = false;
    }
    if (getIntent().getAction() != null) {
      if (!"android.media.action.IMAGE_CAPTURE".equals(getIntent().getAction())) {
        isImageCaptureIntent = false;
      }
    } else {
      isImageCaptureIntent = false;
    }
  }

  /**
   * The preference is written before the hint view is added, so the hint appears only in a session
   * where the key was still missing.
   */
  private void showFirstLaunchHint() {
    if (PreferencesUtil.getPreference(this, "camera_launch_times", "first_launch") == null) {
      PreferencesUtil.setPreference(this, "camera_launch_times", "first_launch", "has_launch");
      FilterNextHintView hintView = new FilterNextHintView(this);
      filterHintContainer.addView(hintView);
    }
  }

  /**
   * Marks the preview as started and, when the controller has no current camera yet, posts
   * ConditionalStartRunnable after 50 ms to try again; with a camera present nothing more happens
   * here. Exceptions from the camera lookup are printed and ignored.
   */
  final void startPreview() {
    isPreviewStarted = true;
    try {
      if (cameraController.getCurrentCamera() == null) {
        mHandler.postDelayed(new ConditionalStartRunnable(this), 50L);
        return;
      }
    } catch (Exception e1) {
      e1.printStackTrace();
    }
  }

  /**
   * Sizes the four shade views that mask the preview down to aspectRatio. In fullscreen (ratioMode
   * 0) both sizes stay 0. Otherwise, with a 1080x1440 preview and aspectRatio 1.0, 1080 is less
   * than 1440/1.0, so shadeHeight = (1440 - 1080)/2 = 180 top and bottom, leaving 1080x1080; with
   * aspectRatio 2.0, 1080 >= 720, so shadeWidth = (1080 - 720)/2 = 180 on each side, leaving
   * 720x1440.
   */
  private void updateShadeLayout() {
    boolean isWider = previewWidth >= previewHeight / aspectRatio;
    shadeWidth = 0;
    shadeHeight = 0;
    if (ratioMode > 0) {
      if (isWider) {
        shadeWidth = Math.abs((int) ((previewWidth - previewHeight / aspectRatio) / 2.0F));
      } else {
        shadeHeight = Math.abs((int) ((previewHeight - previewWidth * aspectRatio) / 2.0F));
      }
    }
    View leftShade = findViewById(R.id.left_shade);
    View rightShade = findViewById(R.id.right_shade);
    View topShade = findViewById(R.id.top_shade);
    View bottomShade = findViewById(R.id.bottom_shade);
    RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) leftShade.getLayoutParams();
    RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) rightShade.getLayoutParams();
    RelativeLayout.LayoutParams param4 = (RelativeLayout.LayoutParams) topShade.getLayoutParams();
    RelativeLayout.LayoutParams param5 = (RelativeLayout.LayoutParams) bottomShade.getLayoutParams();
    if (param2 != null && param3 != null && param4 != null && param5 != null) {
      param3.width = param2.width = shadeWidth;
      param5.height = param4.height = shadeHeight;
    }
    leftShade.setLayoutParams(param2);
    rightShade.setLayoutParams(param3);
    topShade.setLayoutParams(param4);
    bottomShade.setLayoutParams(param5);
  }

  /**
   * Reads four setting strings; the time stamp values go to the photo edit activity as extras in
   * openPhotoEditActivity, and a missing preference leaves its field null.
   */
  private void loadSettingStrings() {
    shutterSoundSetting = PreferencesUtil.getPreference(getApplicationContext(), "setting", "shutter_sound");
    frontMirrorSetting = PreferencesUtil.getPreference(getApplicationContext(), "setting", "frontmirror");
    timeStampSetting = PreferencesUtil.getPreference(getApplicationContext(), "setting", "time_stamp");
    timeFormatSetting = PreferencesUtil.getPreference(getApplicationContext(), "setting", "time_format");
  }

  private void abortLaunch() {
    finish();
  }

  /**
   * Finds the two mode buttons; they must exist before enableControls or disableControls run,
   * since both touch them without null checks. The camera button answers both a click and a long
   * click.
   */
  private void initControlListeners() {
    videoButton = findViewById(R.id.bt_video);
    videoButton.setOnClickListener(new RecordToggleClickListener(this));
    cameraButton = findViewById(R.id.bt_camera);
    cameraButton.setOnClickListener(new ShutterClickListener(this));
    cameraButton.setOnLongClickListener(new RecordLongClickListener(this));
  }

  /**
   * Builds the mode pager from three pages, a copy of vp_text_layout3 on each side of the video
   * label page. photoTextLayout is inflated here because updateModeTextColors reads its first
   * child. textSwitchPanel is found in initCameraViews before this runs, which the touch listener
   * at the end relies on.
   */
  private void initFilterPager() {
    textSwitchView = (CameraTextSwitchView) findViewById(R.id.vp_text_id);
    textSwitchView.setOffscreenPageLimit(3);
    layoutInflater = LayoutInflater.from(this);
    View firstPage = layoutInflater.inflate(R.layout.vp_text_layout3, null);
    videoTextLayout = (ViewGroup) layoutInflater.inflate(R.layout.vp_text_layout1, null);
    photoTextLayout = (ViewGroup) layoutInflater.inflate(R.layout.vp_text_layout2, null);
    View lastPage = layoutInflater.inflate(R.layout.vp_text_layout3, null);
    pageIndicator = (ImageView) findViewById(R.id.point_textswitch);
    textSwitchPages.add(firstPage);
    textSwitchPages.add(videoTextLayout);
    textSwitchPages.add(lastPage);
    textPagerAdapter = new TextViewPagerAdapter(textSwitchPages);
    textPagerAdapter.setOnTextViewPagerAdapterListener(new FilterPagerListener(this));
    textSwitchView.setAdapter(textPagerAdapter);
    textSwitchView.addOnPageChangeListener(new PageChangeListener(this));
    textSwitchPanel.setOnTouchListener(new TouchDispatchListener(this));
  }

  /**
   * Loads both icon variants of the two mode buttons; applyWhiteControls shows the normal pair and
   * applyBlackControls the white pair. A failed load leaves the field null.
   */
  private void loadButtonIcons() {
    cameraIconWhite = loadRawBitmap(R.drawable.icon_camera_white);
    cameraIconNormal = loadRawBitmap(R.drawable.icon_camera_normal);
    videoIconWhite = loadRawBitmap(R.drawable.icon_video_big_white);
    videoIconNormal = loadRawBitmap(R.drawable.icon_video_big);
  }

  /**
   * Builds the preview pipeline, controller, buttons and helper views in an order later calls rely
   * on: bottomToolLayout must be found before applyLayoutSizes reads its params, and
   * textSwitchPanel before initFilterPager attaches a touch listener to it.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void initCameraViews() throws IOException {
    screenWidth = ScreenInfoUtil.getScreenWidth(getApplicationContext());
    screenHeight = ScreenInfoUtil.getScreenHeight(getApplicationContext());
    cameraPreviewSurface = (GLSurfaceView) findViewById(R.id.camera_preview);
    // CameraPreviewView renders into the GLSurfaceView; CENTER_CROP fills the view and crops
    // whatever part of the camera frame does not fit.
    cameraPreview = new CameraPreviewView(getApplicationContext());
    cameraPreview.setGLSurfaceView(cameraPreviewSurface, Boolean.valueOf(false));
    cameraPreview.setScaleType(CameraPreviewView.ScaleType.CENTER_CROP);
    cameraPreview.setOnRenderFinishListener(new NoOpProgressListener(this));
    // A single worker thread, so tasks submitted to it run one at a time in submission order.
    singleThreadExecutor = Executors.newSingleThreadExecutor();
    videoNowText = (TextView) findViewById(R.id.tv_videonow);
    videoNowPointText = (TextView) findViewById(R.id.tv_videonow_point);
    circularProgress = (CircularProgressView) findViewById(R.id.mCapture);
    circularProgress.setTotal((int) maxVideoDuration);
    circularProgress.setmNormalColor(Color.WHITE);
    circularProgress.setmSecondColor(Color.WHITE);
    circularProgress.setmVideoProcessColor(-50081);
    circularProgress.setmVideoProcessColor(-13335299);
    circularProgress.setOnTouchListener(new RecordTouchReleaseListener(this));
    // The controller shares the preview view so the frames it opens flow into the GL renderer;
    // preview size errors reach PreviewEventListener.
    cameraInfoProvider = new CameraInfoProvider(getApplicationContext());
    cameraController = new CameraController(this, cameraInfoProvider, cameraPreview);
    cameraController.setOnCameraSizeGetErrorListener(new PreviewEventListener(this));
    textSwitchPanel = findViewById(R.id.ly_vp);
    starSwitchView = (StarSwitchView) findViewById(R.id.starswitchview_id);
    starSwitchView.setOnStarSwitchViewListener(new StarSliderListener(this));
    starSwitchView.setDefaultProgress(0.5F);
    loadButtonIcons();
    radioButton = findViewById(R.id.ly_camera_topbar_radio);
    radioButton.setOnClickListener(new ToggleClickListener(this));
    radioIcon = (ImageView) findViewById(R.id.img_camera_topbar_radio);
    albumIcon = (ImageView) findViewById(R.id.img_camera_bottombar_album);
    albumButton = findViewById(R.id.ly_camera_bottombar_album);
    albumButton.setOnClickListener(new CameraActionClickListener(this));
    moreButton = findViewById(R.id.ly_camera_topbar_more);
    moreButton.setOnClickListener(new CameraClickListener(this));
    moreIcon = (ImageView) findViewById(R.id.img_camera_topbar_more);
    switchCameraButton = findViewById(R.id.ly_camera_topbar_switch);
    switchCameraButton.setOnClickListener(new SwitchCameraClickListener());
    switchIcon = (ImageView) findViewById(R.id.img_camera_topbar_switch);
    backButton = findViewById(R.id.ly_camera_topbar_back);
    backButton.setOnClickListener(new BackClickListener());
    backIcon = (ImageView) findViewById(R.id.img_camera_topbar_back);
    // CameraToolsView holds the countdown, vignette, grid and tap mode buttons; their fields are
    // copied out here, and the view itself becomes the content of the popup built in
    // showToolsPopup.
    cameraToolsView = new CameraToolsView(this);
    flashButton = findViewById(R.id.ly_camera_topbar_flashlight);
    flashButton.setOnClickListener(new FlashClickListener());
    flashIcon = (ImageView) findViewById(R.id.img_camera_topbar_flashlight);
    countdownButton = cameraToolsView.countdownButton;
    countdownButton.setOnClickListener(new CountdownClickListener());
    countdownIcon = cameraToolsView.countdownIcon;
    vignetteButton = cameraToolsView.vignetteButton;
    vignetteButton.setOnClickListener(new VignetteClickListener());
    vignetteIcon = cameraToolsView.vignetteIcon;
    gridLineButton = cameraToolsView.gridLineButton;
    gridLineButton.setOnClickListener(new GridLineClickListener());
    gridIcon = cameraToolsView.gridIcon;
    tapModeButton = cameraToolsView.tapModeButton;
    tapModeButton.setOnClickListener(new TapModeClickListener());
    tapModeIcon = cameraToolsView.tapModeIcon;
    vignetteText = cameraToolsView.vignetteText;
    gridText = cameraToolsView.gridText;
    countdownText = cameraToolsView.countdownText;
    tapModeText = cameraToolsView.tapModeText;
    toolbarLayout = (FrameLayout) findViewById(R.id.toolbar);
    bottomToolLayout = (LinearLayout) findViewById(R.id.bottom_tool);
    filterButton = findViewById(R.id.camera_filter);
    filterButton.setOnClickListener(new FilterClickListener());
    filterIcon = (ImageView) findViewById(R.id.camera_filter);
    // Sample image decoded here; onPause recycles it and sets the field to null.
    filterSampleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_filter_sample);
    circleTimer = (CircleTimer) findViewById(R.id.circleTimer);
    circleTimer.setCircleTimerOver(new CameraTimerListener(this));
    frameTableLayout = (FrameLayout) findViewById(R.id.frameTable);
    toolbarContainer = (FrameLayout) findViewById(R.id.toolbar_container);
    lightView = (TakePictureLightView) findViewById(R.id.lightView);
    countDownView = (CountDownTimerView) findViewById(R.id.countDownView);
    // Countdown completion is reported to CountdownListener; onDestroy detaches it again.
    countDownView.setFinishLintener(new CountdownListener(this));
    // The two message views differ in setIsShouldDisable: false for filter and flash notices, true
    // for countdown notices.
    showMessageView = (ShowMessage) findViewById(R.id.show_message);
    showMessageView.setIsShouldDisable(false);
    countdownMessageView = (ShowMessage) findViewById(R.id.show_message_countdown);
    countdownMessageView.setIsShouldDisable(true);
    applyLayoutSizes();
    gridLineView = (CameraGridView) findViewById(R.id.grid_line_layout);
    radioView = new CameraRadioView(this);
    radioView.setOnCameraRadioViewItemClickListener(new RadioRatioListener(this));
    filterHintContainer = (ViewGroup) findViewById(R.id.filter_next_hint_container);
    initControlListeners();
    initFilterPager();
  }

  /**
   * Splits the screen height into quarters: with a 1920 px screen, unitHeight is 480, the camera
   * content area gets 3 x 480 = 1440, and the bottom tools and shutter area get 480 each. The main
   * layout starts as a 16:9 portrait box, so width 1080 gives (int)(1080 x 1.7778) = 1920.
   * shutterAreaHeight adds 50 dp to the filter bar height.
   */
  private void applyLayoutSizes() {
    unitHeight = ScreenInfoUtil.getScreenHeight(this) / 4;
    contentHeight = unitHeight * 3;
    View cameraContent = findViewById(R.id.camera_content);
    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) cameraContent.getLayoutParams();
    lp1.width = screenWidth;
    lp1.height = unitHeight * 3;
    cameraContent.setLayoutParams(lp1);
    FrameLayout.LayoutParams bt = (FrameLayout.LayoutParams) bottomToolLayout.getLayoutParams();
    bt.height = unitHeight;
    bottomToolLayout.setLayoutParams(bt);
    FrameLayout shutter = (FrameLayout) findViewById(R.id.ly_shutter_container);
    FrameLayout.LayoutParams slp = (FrameLayout.LayoutParams) shutter.getLayoutParams();
    slp.height = unitHeight;
    shutter.setLayoutParams(slp);
    mainLayout = (RelativeLayout) findViewById(R.id.ly_main);
    FrameLayout.LayoutParams mlp = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
    double width = previewWidth = screenWidth;
    previewHeight = (int) (width * 1.7778);
    mlp.height = previewHeight;
    mlp.width = previewWidth;
    mainLayout.setLayoutParams(mlp);
    largeMargin = ScreenInfoUtil.dip2px(this, 120.0F);
    filterBarHeight = unitHeight;
    shutterAreaHeight = filterBarHeight + ScreenInfoUtil.dip2px(this, 50.0F);
    noFaceTipsText = (TextView) findViewById(R.id.txt_noface_tips);
    noFaceTipsLayout = (FrameLayout) findViewById(R.id.ly_noface_tips);
    // The tips text starts its animation at once, and the tips layout sits 80 dp above the filter
    // bar height.
    Animation blinkAnim = AnimationUtils.loadAnimation(this, R.anim.noface_tips_anim);
    noFaceTipsText.startAnimation(blinkAnim);
    ((FrameLayout.LayoutParams) noFaceTipsLayout.getLayoutParams()).bottomMargin =
        filterBarHeight + ScreenInfoUtil.dip2px(this, 80.0F);
  }

  /**
   * Switches to the square ratio with dark top bar icons. Coming from 3:4 (ratioMode above 0) the
   * 3:4 container already fits, so only the frame shape changes and DelayedCaptureRunnable
   * re-enables the buttons a second later. From fullscreen the container is first resized to a 3:4
   * box inside contentHeight.
   */
  final void switchToSquareRatio() {
    albumIcon.setImageResource(R.drawable.img_camera_bottom_album_black);
    radioIcon.setImageResource(R.drawable.img_camera_radio_square);
    applyBlackControls();
    if (isTorchOn) {
      flashIcon.setImageBitmap(flashOnIconDark);
    } else {
      flashIcon.setImageBitmap(flashOffIconDark);
    }
    setTopbarDark();
    frameShape = BorderFrameList.FrameShape.SQUARE;
    // ratioMode is set before setFrameShape so updateShadeLayout sees a value above 0 and draws
    // the top and bottom shades that cut the 3:4 box to a square.
    if (ratioMode > 0) {
      ratioMode = 2;
      setFrameShape(frameShape);
      new Thread(new DelayedCaptureRunnable()).start();
    } else {
      ratioMode = 2;
      FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
      int width = screenWidth;
      int height = contentHeight;
      // Fits a 3:4 box into the content area. A 1080 wide screen with contentHeight 1440 fails the
      // test, since 1080 is not above 1080, so the box is 1080x1440 with top margin (1440 -
      // 1440)/2 = 0; a 1200 wide screen passes, giving 1080x1440 limited by height.
      if (width > height * 3 / 4) {
        previewHeight = height;
        previewWidth = height * 3 / 4;
        param2.topMargin = 0;
      } else {
        previewWidth = width;
        previewHeight = width * 4 / 3;
        param2.topMargin = (height - width * 4 / 3) / 2;
      }
      param2.height = previewHeight;
      param2.width = previewWidth;
      mainLayout.setLayoutParams(param2);
      setFrameShape(frameShape);
      // Unless CameraConfig forces a 4:3 preview, the follow-up work goes to a callback registered
      // through setOnTexturesDeleteListener; in forced mode only the one-second button re-enable
      // is started.
      if (!CameraConfig.isForce43Preview()) {
        cameraPreview.setScaleType(CameraPreviewView.ScaleType.CENTER_CROP);
        cameraPreview.setOnTexturesDeleteListener(new FourThreeRetryCameraCallback(this));
      } else {
        new Thread(new DelayedCaptureRunnable()).start();
      }
    }
  }

  /**
   * Stops or starts recording depending on isRecording. Stopping clears the flag and hands off to
   * openVideoActivity through openResult(2). Starting needs videoFile and previewSize set
   * beforehand; the size's height is passed before its width.
   */
  final void toggleVideoRecording() {
    if (isRecording) {
      isRecording = false;
      openResult(2);
    } else {
      isRecording = true;
      CameraPreviewView preview = cameraPreview;
      File outputFile = this.videoFile;
      Camera.Size size = previewSize;
      preview.startRecording(outputFile, size.height, size.width, true);
    }
  }

  /**
   * Replaces any existing filter bar with a new one colored for the current theme and docks it at
   * the bottom: -1 is MATCH_PARENT and gravity 80 is Gravity.BOTTOM. Releasing the old bar resets
   * isFilterBarShown, so the slide-in plays again: the bar rises from unitHeight to 0 while the
   * mode button shrinks from 1.0 to 0.6 and moves down 50 dp.
   */
  private void showFilterBar() {
    isFilterBarVisible = true;
    toolbarLayout.removeAllViews();
    if (filterBarView != null) {
      filterBarView.release();
      filterBarView = null;
      isFilterBarShown = false;
    }
    filterBarView = new FilterBarTheme2View(this, filterBarHeight);
    if (isLightTheme) {
      filterBarView.setBgColor(Color.argb(255, 255, 255, 255));
      filterBarView.setTextColor(Color.argb(255, 0, 0, 0));
    } else {
      filterBarView.setBgColor(Color.argb(125, 0, 0, 0));
      filterBarView.setTextColor(Color.argb(255, 255, 255, 255));
    }
    filterBarView.setOnFilterBarTheme2ViewItemClickListener(new FilterSelectListener(this));
    FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) filterBarView.getLayoutParams();
    if (fllp == null) {
      fllp = new FrameLayout.LayoutParams(-1, unitHeight);
      fllp.gravity = 80;
    }
    if (toolbarLayout.indexOfChild(filterBarView) < 0) {
      toolbarLayout.addView(filterBarView, fllp);
    }
    if (!isFilterBarShown) {
      toolbarContainer.setVisibility(View.VISIBLE);
      bottomToolLayout.setVisibility(View.INVISIBLE);
      textSwitchPanel.setVisibility(View.GONE);
      animateTranslation(filterBarView, unitHeight, 0.0F, animDuration);
      animateModeButton(1.0F, 0.6F, 0.0F, ScreenInfoUtil.dip2px(this, 50.0F));
      isFilterBarShown = true;
    }
  }

  /**
   * Switches to 3:4 with light top bar icons. As in the square case, coming from another ratio
   * above 0 only the frame shape changes; from fullscreen the container is resized to a 3:4 box,
   * and its top margin is then set to 0, so the box sits at the top of the content area.
   */
  final void switchToRatio43() {
    albumIcon.setImageResource(R.drawable.img_camera_bottom_album);
    radioIcon.setImageResource(R.drawable.img_camera_radio_4_3);
    applyBlackControls();
    if (isTorchOn) {
      flashIcon.setImageBitmap(flashOnIcon);
    } else {
      flashIcon.setImageBitmap(flashOffIcon);
    }
    setTopbarLight();
    applyBlackControls();
    frameShape = BorderFrameList.FrameShape.RECTANGLE;
    if (ratioMode > 0) {
      ratioMode = 1;
      setFrameShape(frameShape);
      new Thread(new DelayedCaptureRunnable()).start();
    } else {
      ratioMode = 1;
      FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
      int width = screenWidth;
      int height = contentHeight;
      if (width > height * 3 / 4) {
        previewHeight = height;
        previewWidth = height * 3 / 4;
        param2.topMargin = 0;
      } else {
        previewWidth = width;
        previewHeight = width * 4 / 3;
        param2.topMargin = (height - width * 4 / 3) / 2;
      }
      param2.height = previewHeight;
      param2.width = previewWidth;
      param2.topMargin = 0;
      mainLayout.setLayoutParams(param2);
      setFrameShape(frameShape);
      if (!CameraConfig.isForce43Preview()) {
        cameraPreview.setScaleType(CameraPreviewView.ScaleType.CENTER_CROP);
        cameraPreview.setOnTexturesDeleteListener(new FourThreeCameraCallback(this));
      } else {
        new Thread(new DelayedCaptureRunnable()).start();
      }
    }
  }

  /**
   * Switches to fullscreen. ratioMode becomes 0 before setFrameShape, so updateShadeLayout removes
   * all shades. Without forced 4:3 the container is 16:9: width 1080 gives (int)(1080 x 1.7777778)
   * = 1920. With forced 4:3 the container takes the full screen height and three quarters of it as
   * width, so 2340 gives 1755, trimmed to 1754.
   */
  final void switchToFullscreen() {
    albumIcon.setImageResource(R.drawable.img_camera_bottom_album);
    radioIcon.setImageResource(R.drawable.img_camera_radio_fullscreen);
    applyWhiteControls();
    setTopbarLight();
    if (isTorchOn) {
      flashIcon.setImageBitmap(flashOnIcon);
    } else {
      flashIcon.setImageBitmap(flashOffIcon);
    }
    ratioMode = 0;
    frameShape = BorderFrameList.FrameShape.FULLSCREEN;
    setFrameShape(frameShape);
    FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
    if (!CameraConfig.isForce43Preview()) {
      previewHeight = (int) ((this.previewWidth = screenWidth) * 1.7777778F);
      param2.height = previewHeight;
      param2.width = this.previewWidth;
      mainLayout.setLayoutParams(param2);
      cameraPreview.setScaleType(CameraPreviewView.ScaleType.CENTER_CROP);
      cameraPreview.setOnTexturesDeleteListener(new SixteenNineCameraCallback(this));
    } else {
      previewHeight = ScreenInfoUtil.getScreenHeight(this);
      this.previewWidth = (int) (previewHeight * 3.0F / 4.0F);
      int width = this.previewWidth;
      // keep the preview width even
      if (width % 2 != 0) {
        width--;
        this.previewWidth = width;
      }
      param2.height = previewHeight;
      param2.width = this.previewWidth;
      mainLayout.setLayoutParams(param2);
      setFrameShape(frameShape);
      new Thread(new DelayedCaptureRunnable()).start();
    }
  }

  /**
   * Cycles 9:16 to 3:4 to 1:1 and back to 9:16, persisting the new type. The radio button is
   * disabled first to block repeated taps; it comes back when message 14722 arrives from
   * DelayedCaptureRunnable, and on the 3:4 to 1:1 step it is enabled at once.
   */
  final void cycleRatioMode() {
    radioButton.setEnabled(false);
    trackEvent("bt_radio_click");
    switch (CameraConfig.ratioType) {
      case RADIO_9_16:
        switchToRatio43();
        CameraConfig.setRatioType(CameraConfig.RatioType.RADIO_3_4);
        break;
      case RADIO_3_4:
        switchToSquareRatio();
        CameraConfig.setRatioType(CameraConfig.RatioType.RADIO_1_1);
        radioButton.setEnabled(true);
        break;
      case RADIO_1_1:
        switchToFullscreen();
        CameraConfig.setRatioType(CameraConfig.RatioType.RADIO_9_16);
        break;
      default:
        switchToFullscreen();
        break;
    }
  }

  /**
   * Runs on every resume: resets the capture UI, opens the camera for the facing stored in
   * CameraConfig, restores vignette, grid, countdown, tap mode and filter settings, reads sensor
   * orientations, applies the saved ratio and rebuilds the filter chain. A failure to open the
   * camera shows a toast or finishes the activity before the rest runs.
   */
  private void startCameraSession() {
    // Tells the outer catch whether the inner catch already handled the failure; a throwable
    // arriving after that is rethrown, while any other throwable from opening the camera shows the
    // permission toast and finishes.
    boolean failureHandled = false;
    isResumeHandled = false;
    resetCaptureViews();
    radioButton.setEnabled(true);
    enableControls();
    configureFeatureDetector();
    bitmapCache = BitmapCache.getInstance();
    // 0 is GLSurfaceView.RENDERMODE_WHEN_DIRTY, so the surface draws only when a render is
    // requested.
    cameraPreviewSurface.setRenderMode(0);
    loadBorderSettings();
    borderSpec = new BorderSpec();
    borderSpec.applyShape(ScreenInfoUtil.getScreenWidth(getApplicationContext()),
        ScreenInfoUtil.getScreenWidth(getApplicationContext()), BorderSpec.ShapeType.ONE_SINGLE_RECTANGLE);
    if (cameraController == null) {
      finishOnCameraFailure();
      return;
    }
    loadSettingStrings();
    // Camera id 1 is used for the front facing and 0 for the back, based on the saved setting.
    if (CameraConfig.isFrontCamera()) {
      isFrontCamera = true;
      cameraController.setCameraId(1);
    } else {
      isFrontCamera = false;
      cameraController.setCameraId(0);
    }
    // Labeled block: breaking out of it when no camera opened skips all setup and lands on the
    // toast and abortLaunch after the block, while the normal path returns at its end.
    cameraOpened: {
      try {
        try {
          cameraController.openCamera(screenWidth, screenHeight);
          if (cameraController.camera == null) {
            break cameraOpened;
          }
          // Front cameras use 360 minus the sensor orientation, back cameras the orientation
          // itself; focusOnPoint rotates by this value.
          cameraRotation = 360 - cameraController.cameraOrientation;
          if (!cameraController.isFrontCamera()) {
            cameraRotation = cameraController.cameraOrientation;
          }
          List<String> supportedFocusModes = cameraController.camera.getParameters().getSupportedFocusModes();
          if (supportedFocusModes != null) {
            supportedFocusModes.clear();
          }
        } catch (Exception e1) {
          Log.e("LibStickerCamera", e1.getMessage());
          failureHandled = true;
          finishOnCameraFailure();
          return;
        }
      } catch (Throwable e1) {
        if (failureHandled) {
          throw e1;
        }
        Toast.makeText(this, R.string.prompt_camera_permission, Toast.LENGTH_LONG).show();
        abortLaunch();
        return;
      }
      isCapturing = false;
      photoCount = 1;
      photoIndex = 0;
      // Each saved toggle is shown and written back to CameraConfig. The countdown accepts 0, 3, 5
      // or 7; any other stored value keeps the number but leaves icon and color unchanged.
      if (CameraConfig.isVignetteOn()) {
        vignetteIcon.setImageBitmap(vignetteOnIcon);
        vignetteText.setTextColor(Color.argb(255, 255, 60, 95));
        isVignetteOn = true;
        CameraConfig.setVignetteOn(isVignetteOn);
      } else {
        vignetteIcon.setImageBitmap(vignetteOffIcon);
        isVignetteOn = false;
        CameraConfig.setVignetteOn(isVignetteOn);
      }
      if (CameraConfig.isShowGrid()) {
        gridIcon.setImageBitmap(gridOnIcon);
        gridText.setTextColor(Color.argb(255, 255, 60, 95));
        isGridLineOn = true;
        CameraConfig.setShowGrid(isGridLineOn);
        gridLineView.setVisibility(View.VISIBLE);
      } else {
        gridIcon.setImageBitmap(gridOffIcon);
        isGridLineOn = false;
        CameraConfig.setShowGrid(isGridLineOn);
        gridLineView.setVisibility(View.INVISIBLE);
      }
      countdownSeconds = CameraConfig.getCountdownSeconds();
      int seconds = countdownSeconds;
      if (seconds == 3) {
        countdownSeconds = 3;
        countdownIcon.setImageBitmap(countdown3Icon);
        countdownText.setTextColor(Color.argb(255, 255, 60, 95));
      } else if (seconds == 5) {
        countdownSeconds = 5;
        countdownIcon.setImageBitmap(countdown5Icon);
        countdownText.setTextColor(Color.argb(255, 255, 60, 95));
      } else if (seconds == 7) {
        countdownSeconds = 7;
        countdownIcon.setImageBitmap(countdown7Icon);
        countdownText.setTextColor(Color.argb(255, 255, 60, 95));
      } else if (seconds == 0) {
        countdownSeconds = 0;
        countdownIcon.setImageBitmap(countdownOffIcon);
        countdownText.setTextColor(Color.argb(255, 255, 255, 255));
      }
      // In tap-shoot mode taps take pictures instead of focusing, so a continuous focus mode is
      // chosen, picture before video, with auto as the last choice; cancelAutoFocus stops any
      // focus run already in progress.
      if (CameraConfig.isTapShootOn()) {
        isTapFocusOn = false;
        isTapShootOn = true;
        CameraConfig.setTapShootOn(isTapShootOn);
        tapModeText.setTextColor(Color.argb(255, 255, 60, 95));
        tapModeIcon.setImageBitmap(tapShootOnIcon);
        Camera.Parameters parameters = cameraController.camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains("continuous-picture")) {
          parameters.setFocusMode("continuous-picture");
        } else if (focusModes.contains("continuous-video")) {
          parameters.setFocusMode("continuous-video");
        } else if (focusModes.contains("auto")) {
          parameters.setFocusMode("auto");
        }
        cameraController.camera.setParameters(parameters);
        cameraController.camera.cancelAutoFocus();
      } else {
        isTapFocusOn = true;
        isTapShootOn = false;
        tapModeIcon.setImageBitmap(tapShootOffIcon);
      }
      // loadCameraState then overwrites gpuFilterType, aspectRatio, frameIndex and
      // countdownSeconds with the saved values.
      updateFlashButton();
      loadCameraState();
      if (!isPreviewStarted) {
        startPreview();
      }
      // Looks the restored filter type up in a fixed list of 15 types; the matching position
      // becomes selectedFilterIndex and its label is shown, so DOGPATCH gives index 14. A type not
      // in the list shows no label and keeps the old index; with no saved type NOFILTER is used.
      if (gpuFilterType != null) {
        GPUFilterType[] types = {GPUFilterType.NOFILTER, GPUFilterType.SURI, GPUFilterType.TAYLOR,
            GPUFilterType.MONROE, GPUFilterType.SHIRLEY, GPUFilterType.HEPBURN, GPUFilterType.LILIANE,
            GPUFilterType.ALSA, GPUFilterType.GARBO, GPUFilterType.INGRID, GPUFilterType.MIHO,
            GPUFilterType.BETTY, GPUFilterType.SOPHIA, GPUFilterType.CLARENDON, GPUFilterType.DOGPATCH};
        int i = 0;
        for (GPUFilterType type : types) {
          if (type == gpuFilterType) {
            showFilterName(getFilterName(type));
            selectedFilterIndex = i;
            break;
          }
          i++;
        }
      } else {
        gpuFilterType = GPUFilterType.NOFILTER;
        showFilterName(getFilterName(gpuFilterType));
      }
      // A curve filter is built from an asset when no filter object exists and the vintage path is
      // off.
      if (gpuImageFilter == null && !isVintageFilter) {
        gpuImageFilter = GPUFilterFactory.createFilter(getApplicationContext(), "filter/camera_filter/6romance.acv");
      }
      CameraConfig.setImageUri((Uri) null);
      cameraPreviewSurface.setVisibility(View.VISIBLE);
      capturedBitmap = null;
      circleTimerSeconds = CameraConfig.getCircleTimerSeconds();
      // On the front camera the screen is driven to full brightness and useScreenFlash is set.
      if (cameraController.isFrontCamera()) {
        setFullBrightness(true);
        useScreenFlash = true;
      }
      // With one camera, id 0 supplies the orientation. Otherwise id 1 is read as front and id 0
      // as back; isOrientation90 comes from the normalized front value, and the back value then
      // replaces it, so isOrientation270 describes the back or only camera. Normalizing folds 450
      // to 90 and turns 0 into 360.
      if (Camera.getNumberOfCameras() < 2) {
        singleCameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, singleCameraInfo);
        hasSingleCamera = true;
      } else {
        frontCameraInfo = new Camera.CameraInfo();
        backCameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(1, frontCameraInfo);
        Camera.getCameraInfo(0, backCameraInfo);
      }
      int orientation;
      if (hasSingleCamera) {
        orientation = singleCameraInfo.orientation;
      } else {
        Camera.CameraInfo info = frontCameraInfo;
        if (info != null) {
          orientation = info.orientation;
          if (orientation >= 360) {
            orientation %= 360;
          } else if (orientation <= 0) {
            orientation = orientation % 360 + 360;
          }
          if (orientation == 90) {
            isOrientation90 = true;
          } else {
            isOrientation90 = false;
          }
        } else {
          orientation = 0;
        }
        Camera.CameraInfo otherInfo = backCameraInfo;
        if (otherInfo != null) {
          orientation = otherInfo.orientation;
        }
      }
      if (orientation >= 360) {
        orientation %= 360;
      } else if (orientation <= 0) {
        orientation = orientation % 360 + 360;
      }
      if (orientation == 270) {
        isOrientation270 = true;
      } else {
        isOrientation270 = false;
      }
      // The radio and switch buttons stay disabled and swipes are ignored until message 14722
      // arrives; ratio switches that start DelayedCaptureRunnable post it about a second later.
      isSwitchingRadio = false;
      radioButton.setEnabled(false);
      switchCameraButton.setEnabled(false);
      isCameraReady = false;
      switch (CameraConfig.ratioType) {
        case RADIO_9_16:
          switchToFullscreen();
          break;
        case RADIO_3_4:
          switchToRatio43();
          break;
        case RADIO_1_1:
          switchToSquareRatio();
          break;
        default:
          switchToFullscreen();
          break;
      }
      // Rebuilt here with all restored state in place, then the first-launch hint is offered; the
      // return skips the failure path below.
      rebuildFilterChain();
      showFirstLaunchHint();
      return;
    }
    // Reached only by breaking out of the labeled block when the controller holds no camera.
    Toast.makeText(this, R.string.prompt_camera_permission, Toast.LENGTH_LONG).show();
    abortLaunch();
  }

  /**
   * Lets a background thread run ExportFinishRunnable on the UI thread.
   */
  final void postUiRefresh() {
    runOnUiThread(new ExportFinishRunnable(this));
  }

  /**
   * Recycles each cached frame and icon bitmap that is still live and nulls its field, so calling
   * it again does nothing.
   */
  private void recycleBitmaps() {
    Bitmap bitmap = firstCacheBitmap;
    if (bitmap != null) {
      if (!bitmap.isRecycled()) {
        firstCacheBitmap.recycle();
      }
      firstCacheBitmap = null;
    }
    Bitmap bitmap1 = secondCacheBitmap;
    if (bitmap1 != null) {
      if (!bitmap1.isRecycled()) {
        secondCacheBitmap.recycle();
      }
      secondCacheBitmap = null;
    }
    Bitmap bitmap2 = thirdCacheBitmap;
    if (bitmap2 != null) {
      if (!bitmap2.isRecycled()) {
        thirdCacheBitmap.recycle();
      }
      thirdCacheBitmap = null;
    }
    Bitmap bitmap3 = fifthCacheBitmap;
    if (bitmap3 != null) {
      if (!bitmap3.isRecycled()) {
        fifthCacheBitmap.recycle();
      }
      fifthCacheBitmap = null;
    }
    Bitmap bitmap4 = fourthCacheBitmap;
    if (bitmap4 != null) {
      if (!bitmap4.isRecycled()) {
        fourthCacheBitmap.recycle();
      }
      fourthCacheBitmap = null;
    }
    Bitmap bitmap5 = flashCacheBitmap;
    if (bitmap5 != null) {
      if (!bitmap5.isRecycled()) {
        flashCacheBitmap.recycle();
      }
      flashCacheBitmap = null;
    }
    Bitmap bitmap6 = flashOnIcon;
    if (bitmap6 != null) {
      if (!bitmap6.isRecycled()) {
        flashOnIcon.recycle();
      }
      flashOnIcon = null;
    }
    Bitmap bitmap7 = flashOffIcon;
    if (bitmap7 != null) {
      if (!bitmap7.isRecycled()) {
        flashOffIcon.recycle();
      }
      flashOffIcon = null;
    }
    Bitmap bitmap8 = flashOnIconDark;
    if (bitmap8 != null) {
      if (!bitmap8.isRecycled()) {
        flashOnIconDark.recycle();
      }
      flashOnIconDark = null;
    }
    Bitmap bitmap9 = flashOffIconDark;
    if (bitmap9 != null) {
      if (!bitmap9.isRecycled()) {
        flashOffIconDark.recycle();
      }
      flashOffIconDark = null;
    }
    Bitmap bitmap10 = countdownOffIcon;
    if (bitmap10 != null) {
      if (!bitmap10.isRecycled()) {
        countdownOffIcon.recycle();
      }
      countdownOffIcon = null;
    }
    Bitmap bitmap11 = countdown3Icon;
    if (bitmap11 != null) {
      if (!bitmap11.isRecycled()) {
        countdown3Icon.recycle();
      }
      countdown3Icon = null;
    }
    Bitmap bitmap12 = countdown5Icon;
    if (bitmap12 != null) {
      if (!bitmap12.isRecycled()) {
        countdown5Icon.recycle();
      }
      countdown5Icon = null;
    }
    Bitmap bitmap13 = countdown7Icon;
    if (bitmap13 != null) {
      if (!bitmap13.isRecycled()) {
        countdown7Icon.recycle();
      }
      countdown7Icon = null;
    }
    Bitmap bitmap14 = leftoverBitmap;
    if (bitmap14 != null) {
      if (!bitmap14.isRecycled()) {
        leftoverBitmap.recycle();
      }
      leftoverBitmap = null;
    }
    Bitmap bitmap15 = backupBitmap;
    if (bitmap15 != null) {
      if (!bitmap15.isRecycled()) {
        backupBitmap.recycle();
      }
      backupBitmap = null;
    }
    Bitmap bitmap16 = resultCacheBitmap;
    if (bitmap16 != null) {
      if (!bitmap16.isRecycled()) {
        resultCacheBitmap.recycle();
      }
      resultCacheBitmap = null;
    }
  }

  /**
   * Writes static tuning fields of FeatureDetector, so the values apply to every user of that
   * class; they are set again on each session start.
   */
  private void configureFeatureDetector() {
    FeatureDetector.baseSize = 160.0F;
    FeatureDetector.minContrast = 35.0F;
    FeatureDetector.unitScale = 1.0F;
    FeatureDetector.maxDistance = 100.0F;
  }

  /**
   * Resets the aspect ratio to 16:9 and stores it, then reads the isDrawBorder preference: only
   * the exact text true enables drawBorder, and a missing preference keeps the current value.
   */
  private void loadBorderSettings() {
    enableControls();
    aspectRatio = 1.7777778F;
    CameraConfig.setAspectRatio(aspectRatio);
    String isDrawBorder = PreferencesUtil.getPreference(getApplicationContext(), "setting", "isDrawBorder");
    if (isDrawBorder != null) {
      if ("true".equals(isDrawBorder)) {
        drawBorder = true;
      } else {
        drawBorder = false;
      }
    }
  }

  /**
   * Hides the record progress and time texts and picks the mode from startInVideoMode. Views are
   * null-checked one by one so each is touched only when present.
   */
  private void resetCaptureViews() {
    CircularProgressView progressView = this.circularProgress;
    if (progressView != null) {
      progressView.setVisibility(View.GONE);
    }
    TextView nowText = this.videoNowText;
    if (nowText != null) {
      nowText.setVisibility(View.GONE);
    }
    TextView nowPointText = this.videoNowPointText;
    if (nowPointText != null) {
      nowPointText.setVisibility(View.GONE);
    }
    View video = this.videoButton;
    if (video != null) {
      video.setVisibility(View.VISIBLE);
    }
    View camera = this.cameraButton;
    if (camera != null) {
      camera.setVisibility(View.GONE);
    }
    if (startInVideoMode) {
      shootMode = 1;
      View video1 = this.videoButton;
      if (video1 != null) {
        video1.setVisibility(View.VISIBLE);
      }
      View camera1 = this.cameraButton;
      if (camera1 != null) {
        camera1.setVisibility(View.GONE);
      }
      currentModeButton = this.videoButton;
      updateModeTextColors(1);
      CameraTextSwitchView switchView = this.textSwitchView;
      if (switchView != null) {
        switchView.setCurrentItem(0);
      }
    } else {
      shootMode = 2;
      View video1 = this.videoButton;
      if (video1 != null) {
        video1.setVisibility(View.GONE);
      }
      View camera1 = this.cameraButton;
      if (camera1 != null) {
        camera1.setVisibility(View.VISIBLE);
      }
      currentModeButton = this.cameraButton;
      updateModeTextColors(2);
      CameraTextSwitchView switchView = this.textSwitchView;
      if (switchView != null) {
        switchView.setCurrentItem(1);
      }
    }
  }

  /**
   * Enables each control that disableControls turns off and sets controlsEnabled, which onTap
   * checks before acting.
   */
  final void enableControls() {
    controlsEnabled = true;
    radioButton.setEnabled(true);
    videoButton.setEnabled(true);
    cameraButton.setEnabled(true);
    filterButton.setEnabled(true);
    albumButton.setEnabled(true);
    radioButton.setEnabled(true);
    moreButton.setEnabled(true);
    switchCameraButton.setEnabled(true);
    flashButton.setEnabled(true);
    countdownButton.setEnabled(true);
  }

  private void finishOnCameraFailure() {
    finish();
  }

  /**
   * Copies the saved filter type, border flag, aspect ratio, size index, countdown and extra
   * setting from CameraConfig, and marks the filter bar as not shown.
   */
  private void loadCameraState() {
    isFilterBarShown = false;
    gpuFilterType = CameraConfig.getFilterType();
    borderEnabled = CameraConfig.isBorderEnabled();
    aspectRatio = CameraConfig.getAspectRatio();
    frameIndex = CameraConfig.getSizeIndex();
    countdownSeconds = CameraConfig.getCountdownSeconds();
    extraSettingOn = CameraConfig.isExtraSettingOn();
  }

  /**
   * Sets white top bar icons; isDarkTopbar is what FlashClickListener reads to choose between
   * light and dark flash icons.
   */
  private void setTopbarLight() {
    isDarkTopbar = false;
    moreIcon.setImageResource(R.drawable.xml_camera_topbar_more);
    switchIcon.setImageResource(R.drawable.xml_camera_topbar_switch);
    backIcon.setImageResource(R.drawable.img_camera_topbar_back_white);
  }

  private void setTopbarDark() {
    isDarkTopbar = true;
    moreIcon.setImageResource(R.drawable.xml_camera_topbar_more_black);
    switchIcon.setImageResource(R.drawable.xml_camera_topbar_switch_black);
    backIcon.setImageResource(R.drawable.img_camera_topbar_back_black);
  }

  /**
   * Theme for fullscreen: isLightTheme becomes false, the filter bar gets a translucent black
   * background with white text, and buttons and labels turn white. Tall screens still get the
   * black page indicator.
   */
  private void applyWhiteControls() {
    isLightTheme = false;
    FilterBarTheme2View filterBar = this.filterBarView;
    if (filterBar != null) {
      filterBar.setBgColor(Color.argb(125, 0, 0, 0));
      this.filterBarView.setTextColor(Color.argb(255, 255, 255, 255));
    }
    circularProgress.setmNormalColor(Color.WHITE);
    circularProgress.setmSecondColor(Color.WHITE);
    ((ImageView) cameraButton).setImageBitmap(cameraIconNormal);
    ((ImageView) videoButton).setImageBitmap(videoIconNormal);
    updateModeTextColors(shootMode);
    ((TextView) findViewById(R.id.tv_album)).setTextColor(Color.WHITE);
    ((TextView) findViewById(R.id.tv_filter)).setTextColor(Color.WHITE);
    pageIndicator.setImageResource(R.drawable.circlepoint_shape_white);
    if (isTallScreen) {
      pageIndicator.setImageResource(R.drawable.circlepoint_shape_black);
    }
    albumIcon.setImageResource(R.drawable.xml_camera_bottombar_album);
    filterIcon.setImageResource(R.drawable.xml_camera_bottombar_filter);
  }

  /**
   * Theme for 3:4 and square: isLightTheme becomes true, which showFilterBar and
   * updateModeTextColors read, with an opaque white filter bar, black labels and the white mode
   * button icons.
   */
  private void applyBlackControls() {
    isLightTheme = true;
    FilterBarTheme2View filterBar = this.filterBarView;
    if (filterBar != null) {
      filterBar.setBgColor(Color.argb(255, 255, 255, 255));
      this.filterBarView.setTextColor(Color.argb(255, 0, 0, 0));
    }
    ((ImageView) cameraButton).setImageBitmap(cameraIconWhite);
    ((ImageView) videoButton).setImageBitmap(videoIconWhite);
    circularProgress.setmNormalColor(-855310);
    circularProgress.setmSecondColor(-855310);
    updateModeTextColors(shootMode);
    ((TextView) findViewById(R.id.tv_album)).setTextColor(Color.BLACK);
    ((TextView) findViewById(R.id.tv_filter)).setTextColor(Color.BLACK);
    pageIndicator.setImageResource(R.drawable.circlepoint_shape_black);
    albumIcon.setImageResource(R.drawable.xml_camera_bottombar_album_black);
    filterIcon.setImageResource(R.drawable.xml_camera_bottombar_filter_black);
  }

  /**
   * Starts at most one countdown: a call while isCountingDown is set does nothing. The total is
   * countdownSeconds x 1000 ms ticking every second, so a 5 second setting gives 5000 ms; Back
   * cancels it in onKeyDown.
   */
  protected void startCountdown() {
    if (isCountingDown) {
      return;
    }
    countDownTimer = new RecordCountdownTimer(this, countdownSeconds * 1000, 1000L);
    countDownTimer.start();
    isCountingDown = true;
  }

  /**
   * Counterpart of enableControls; clearing controlsEnabled makes onTap ignore taps until the
   * controls are enabled again.
   */
  protected void disableControls() {
    controlsEnabled = false;
    videoButton.setEnabled(false);
    cameraButton.setEnabled(false);
    filterButton.setEnabled(false);
    albumButton.setEnabled(false);
    radioButton.setEnabled(false);
    moreButton.setEnabled(false);
    switchCameraButton.setEnabled(false);
    flashButton.setEnabled(false);
    countdownButton.setEnabled(false);
  }

  /**
   * Passes the time stamp settings, the share activity class name and a picture ratio to the edit
   * screen, then finishes without an animation. The ratio is 1.0 when borderIndex is above 1,
   * otherwise the current aspectRatio.
   */
  public void openPhotoEditActivity() {
    logEvent("photo_filter:" + filterName);
    Intent intent = new Intent(this, getPhotoEditClass());
    intent.putExtra("time_state", timeStampSetting);
    intent.putExtra("time_format", timeFormatSetting);
    intent.putExtra("ShareActivity", getShareActivityClass().getName());
    if (borderIndex > 1) {
      intent.putExtra("pic_ratio", 1.0F);
    } else {
      intent.putExtra("pic_ratio", aspectRatio);
    }
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(intent);
    finish();
  }

  /**
   * Bundles the clip path and a ratio code, 2 when the preview is forced to 4:3 and otherwise
   * ratioMode, and hands them to RestoreVideoStateRunnable on the UI thread.
   */
  public void openVideoActivity() {
    Bundle bundle = new Bundle();
    bundle.putString("videopath", videoPath);
    bundle.putInt("videoradio", CameraConfig.isForce43Preview() ? 2 : ratioMode);
    runOnUiThread(new RestoreVideoStateRunnable(this, bundle));
  }

  /**
   * Picks a preview size near the given width for the current ratio: 1.777 in fullscreen, 1.333
   * for 3:4, square or a forced 4:3 preview. Returns null with no open camera or when reading
   * parameters throws; onTap treats null as failure and re-enables controls.
   */
  final Camera.Size chooseOptimalPreviewSize(int width) {
    Camera camera = cameraController.camera;
    if (camera == null) {
      return null;
    }
    Camera.Parameters parameters;
    try {
      parameters = camera.getParameters();
    } catch (Exception e1) {
      return null;
    }
    List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
    boolean force43 = CameraConfig.isForce43Preview();
    float ratio43 = 1.333F;
    if (force43) {
      return PreviewSizeHelper.getInstance().getPreviewSize(supportedPreviewSizes, width, 1.333F);
    }
    return PreviewSizeHelper.getInstance().getPreviewSize(supportedPreviewSizes, width,
        ratioMode == 0 ? 1.777F : ratio43);
  }

  /**
   * Applies a border template to the square layout. Positions map to list indices by subtracting
   * 3, so position 3 is the first frame and position must be at least 3. The frame sets borderType
   * and aspectRatio, shades are resized for square or rectangle shapes, and isMultiBorder records
   * whether the layout has more than one cell.
   */
  final void applyBorderTemplate(int position) {
    if (ratioMode != 2) {
      switchToSquareRatio();
    }
    int templateIndex = position - 3;
    borderFrameList = new BorderFrameList(this.frameShape);
    borderFrames = borderFrameList.getFrames();
    BorderFrame frame = borderFrames.get(templateIndex);
    borderType = frame.getLayout();
    aspectRatio = frame.getScale();
    CameraConfig.setAspectRatio(aspectRatio);
    BorderFrameList.FrameShape shape = this.frameShape;
    if (shape == BorderFrameList.FrameShape.SQUARE) {
      updateShadeLayout();
    } else if (shape == BorderFrameList.FrameShape.RECTANGLE) {
      updateShadeLayout();
    }
    if (borderType != BorderSpec.ShapeType.ONE_SINGLE_RECTANGLE) {
      isMultiBorder = true;
    } else {
      isMultiBorder = false;
    }
    borderSpec.applyShape(screenWidth, screenHeight, borderType);
    CameraConfig.setBorder(borderType);
  }

  /**
   * Probes by opening the default camera and writing its parameters back. Camera.open() returns
   * null when there is no back-facing camera, and the resulting exception is reported as
   * unavailable; the camera is released in both outcomes.
   */
  public static boolean checkCameraAvailable() {
    Camera camera = null;
    boolean available;
    try {
      camera = Camera.open();
      camera.setParameters(camera.getParameters());
      available = true;
    } catch (Exception e1) {
      available = false;
    }
    if (camera != null) {
      camera.release();
    }
    return available;
  }

  public void exitCamera() {
    finish();
  }

  public Class getPhotoSelectorClass() {
    return TemplateStickerCameraPhotoSelectorActivity.class;
  }

  /**
   * A subclass returning null from getPhotoSelectorClass makes the album button only track the
   * click.
   */
  public void openAlbum() {
    trackEvent("bt_album_click");
    Class clz = getPhotoSelectorClass();
    if (clz != null) {
      startActivity(new Intent(this, clz));
    }
  }

  /**
   * Hides the toolbar container and releases the filter bar; onDestroy calls this to free the bar.
   */
  protected void clearFilterBar() {
    toolbarContainer.setVisibility(View.INVISIBLE);
    toolbarLayout.removeAllViews();
    FilterBarTheme2View filterBar = this.filterBarView;
    if (filterBar != null) {
      filterBar.release();
      this.filterBarView = null;
    }
  }

  /**
   * Rebuilds the chain from scratch: the list is cleared, then the reused DefaultFilter goes
   * first. With a vintage filter the order is filter then vignette; otherwise vignette then
   * filter. A fresh VignetteFilter is built on each call while vignette is on, and the finished
   * chain is handed to the preview.
   */
  protected synchronized void rebuildFilterChain() {
    if (isFilterSwitched) {
      FilterChain currentChain = this.filterChain;
    }
    filterList.clear();
    vignetteFilter = isVignetteOn ? new VignetteFilter() : null;
    if (this.filterChain == null) {
      this.filterChain = new FilterChain(filterList);
    }
    this.filterChain.setAutoUpdate(true);
    if (baseFilter == null) {
      baseFilter = new DefaultFilter();
    }
    this.filterChain.addFilter(baseFilter);
    if (isVintageFilter) {
      vintageFilter = (VintageFilter) gpuImageFilter;
      if (gpuImageFilter != null) {
        this.filterChain.addFilter(gpuImageFilter);
      }
      if (vignetteFilter != null) {
        this.filterChain.addFilter(vignetteFilter);
      }
    } else {
      if (vignetteFilter != null) {
        this.filterChain.addFilter(vignetteFilter);
      }
      if (gpuImageFilter != null) {
        this.filterChain.addFilter(gpuImageFilter);
      }
    }
    cameraPreview.setFilter(this.filterChain);
  }

  /**
   * The active mode label is opaque and the other is drawn at alpha 125; in the dark theme, tall
   * screens still use black labels. A mode other than 1 or 2 changes nothing.
   */
  void updateModeTextColors(int mode) {
    if (mode == 1) {
      if (isLightTheme) {
        ((TextView) videoTextLayout.getChildAt(0)).setTextColor(Color.BLACK);
        ((TextView) photoTextLayout.getChildAt(0)).setTextColor(Color.argb(125, 0, 0, 0));
      } else {
        ((TextView) videoTextLayout.getChildAt(0)).setTextColor(Color.WHITE);
        ((TextView) photoTextLayout.getChildAt(0)).setTextColor(Color.argb(125, 255, 255, 255));
        if (isTallScreen) {
          ((TextView) videoTextLayout.getChildAt(0)).setTextColor(Color.BLACK);
          ((TextView) photoTextLayout.getChildAt(0)).setTextColor(Color.argb(125, 0, 0, 0));
        }
      }
    }
    if (mode == 2) {
      if (isLightTheme) {
        ((TextView) photoTextLayout.getChildAt(0)).setTextColor(Color.BLACK);
        ((TextView) videoTextLayout.getChildAt(0)).setTextColor(Color.argb(125, 0, 0, 0));
      } else {
        ((TextView) photoTextLayout.getChildAt(0)).setTextColor(Color.WHITE);
        ((TextView) videoTextLayout.getChildAt(0)).setTextColor(Color.argb(125, 255, 255, 255));
        if (isTallScreen) {
          ((TextView) photoTextLayout.getChildAt(0)).setTextColor(Color.BLACK);
          ((TextView) videoTextLayout.getChildAt(0)).setTextColor(Color.argb(125, 0, 0, 0));
        }
      }
    }
  }

  /**
   * Toggles only the bottom tool row; the text switch panel is made invisible in both cases.
   */
  void setBottomToolVisible(boolean visible) {
    if (!visible) {
      findViewById(R.id.bottom_tool).setVisibility(View.INVISIBLE);
      textSwitchPanel.setVisibility(View.INVISIBLE);
    } else {
      findViewById(R.id.bottom_tool).setVisibility(View.VISIBLE);
      textSwitchPanel.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void setFocusing(boolean focusing) {
    isFocusing = focusing;
  }

  /**
   * Decodes a raw resource; on an IOException the trace is printed and null is returned, which
   * callers store as is.
   */
  public Bitmap loadRawBitmap(int resId) {
    Bitmap bitmap = null;
    try {
      InputStream stream = getApplicationContext().getResources().openRawResource(resId);
      bitmap = BitmapFactory.decodeStream(stream);
      stream.close();
    } catch (IOException e1) {
      e1.printStackTrace();
    }
    return bitmap;
  }

  /**
   * Keeps the middle three quarters of the width: a 1440x1920 frame starts at x = 180 and keeps
   * 1080x1920, turning 3:4 into 9:16. The source bitmap is recycled, so callers must use only the
   * returned one.
   */
  private Bitmap cropToRatio(Bitmap bitmap) {
    Bitmap cropped = Bitmap.createBitmap(bitmap, (int) (bitmap.getWidth() * 0.125F), 0,
        (int) (bitmap.getWidth() * 9.0F / 12.0F), bitmap.getHeight());
    bitmap.recycle();
    return cropped;
  }

  /**
   * 1 opens the photo editor and 2 the video flow; any other value does nothing.
   */
  public void openResult(int mediaType) {
    if (mediaType == 1) {
      openPhotoEditActivity();
    } else if (mediaType == 2) {
      openVideoActivity();
    }
  }

  /**
   * In fullscreen with a forced 4:3 preview the shot is first cut to 9:16. The result is kept in
   * BitmapHolder.firstBitmap and saved under getPhotoFileName; message 25186 then finishes the
   * capture, while an IOException sends 24929 to restart the preview.
   */
  public void saveCapturedBitmap(Bitmap bitmap) {
    try {
      if (CameraConfig.isForce43Preview() && ratioMode == 0) {
        bitmap = cropToRatio(bitmap);
      }
      BitmapHolder.firstBitmap = bitmap;
      ImageSaver2.saveBitmap(getPhotoFileName(), bitmap);
      mHandler.sendEmptyMessage(25186);
    } catch (IOException e1) {
      e1.printStackTrace();
      mHandler.sendEmptyMessage(24929);
    }
  }

  /**
   * Builds a DCIM/Camera path named by the current time to the second, with IMG_ and .jpg for type
   * 1 and VID_ and .mp4 for type 2. Returns null for other types or when the folder cannot be
   * made. Two calls in the same second get the same name.
   */
  File createOutputFile(int mediaType) {
    String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
    File cameraDir = new File(dcim);
    if (!cameraDir.exists() && !cameraDir.mkdirs()) {
      Log.d("SquareMaker", "failed to create directory");
      return null;
    }
    String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    File outputFile;
    if (mediaType == 1) {
      outputFile = new File(cameraDir.getPath() + File.separator + "IMG_" + stamp + ".jpg");
    } else {
      if (mediaType != 2) {
        return null;
      }
      outputFile = new File(cameraDir.getPath() + File.separator + "VID_" + stamp + ".mp4");
    }
    return outputFile;
  }

  protected void showFilterName(String name) {
    showMessageView.setTextSize(24.0F);
    showMessageView.prepare(name, 500, 1000);
    showMessageView.show();
  }

  /**
   * 1.0 forces full brightness for the window, used as a screen light for the front camera; -1
   * returns control to the system setting.
   */
  void setFullBrightness(boolean full) {
    PreferenceManager.getDefaultSharedPreferences(this);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    if (full) {
      attributes.screenBrightness = 1.0F;
    } else {
      attributes.screenBrightness = -1.0F;
    }
    getWindow().setAttributes(attributes);
  }

  /**
   * Shows the tools view in a new popup below the anchor, shifted 10 dp up, at full width and
   * wrapped height. A previous popup is dismissed first; outside touches and focus let a tap
   * elsewhere or Back close it over the transparent background.
   */
  void showToolsPopup(View anchor) {
    PopupWindow window = this.popupWindow;
    if (window != null) {
      window.dismiss();
      this.popupWindow = null;
    }
    this.popupWindow = new PopupWindow(this);
    this.popupWindow.setWidth(-1);
    this.popupWindow.setHeight(-2);
    this.popupWindow.setContentView(cameraToolsView);
    this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setFocusable(true);
    this.popupWindow.showAsDropDown(anchor, 0, -ScreenInfoUtil.dip2px(this, 10.0F));
  }

  /**
   * Reverses the showFilterBar animation only when the bar is visible: it slides down by
   * unitHeight, and the mode button moves up 50 dp while growing from 0.6 to 1.0, or to 1.2 when
   * enlarge is set.
   */
  void hideFilterBar(boolean enlarge) {
    FilterBarTheme2View filterBar = this.filterBarView;
    if (filterBar != null && isFilterBarVisible) {
      isFilterBarVisible = false;
      isFilterBarShown = false;
      animateTranslation(filterBar, 0.0F, unitHeight, animDuration);
      animateModeButton(0.6F, enlarge ? 1.2F : 1.0F, ScreenInfoUtil.dip2px(this, 50.0F), 0.0F);
      bottomToolLayout.setVisibility(View.VISIBLE);
      textSwitchPanel.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * In tap-focus mode a tap focuses at that point and hides the filter bar. In tap-shoot mode it
   * captures: in video mode a countdown runs first when set, or a preview size is chosen and
   * recording begins, with controls re-enabled if no size is found; in photo mode a countdown or
   * the light view flash starts the shot. Nothing happens while controls are disabled.
   */
  @Override
  public void onTap(MotionEvent event) {
    if (!controlsEnabled) {
      return;
    }
    boolean tapShoot = isTapShootOn;
    if (!isTapFocusOn) {
      if (shootMode == 1) {
        if (countdownSeconds > 0) {
          isTimerCapture = true;
          disableControls();
          startCountdown();
        } else {
          disableControls();
          previewSize = chooseOptimalPreviewSize(previewWidth);
          if (previewSize == null) {
            enableControls();
            return;
          }
          beginVideoCapture();
        }
      } else {
        disableControls();
        if (countdownSeconds != 0) {
          startCountdown();
        } else {
          lightView.setVisibility(View.VISIBLE);
          lightView.startFlash();
          isTakingPicture = true;
        }
      }
    } else {
      focusOnPoint(new Point((int) event.getX(), (int) event.getY()));
      hideFilterBar(false);
    }
  }

  /**
   * Looks the path up by its _data column; when a row exists it is deleted through the provider
   * and counts only when exactly one row goes. With no row the file itself is deleted if present.
   * Returns whether anything was deleted.
   */
  boolean deleteMediaFile(String path) {
    ContentResolver contentResolver = getContentResolver();
    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String[] projection = new String[1];
    boolean deleted = false;
    projection[0] = "_id";
    Cursor cursor = MediaStore.Images.Media.query(contentResolver, uri, projection, "_data=?", new String[]{path}, null);
    if (cursor != null && cursor.moveToFirst()) {
      long id = cursor.getLong(0);
      Uri itemUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
      if (getContentResolver().delete(itemUri, null, null) == 1) {
        deleted = true;
      }
    } else {
      File file = new File(path);
      if (file.exists()) {
        deleted = file.delete();
      }
    }
    if (cursor != null) {
      cursor.close();
    }
    return deleted;
  }

  /**
   * Tap coordinates are mapped from the preview into focus-area coordinates. The area is a 600 unit box around
   * the tap, and each edge is clamped on its outer side only. A camera with no focus-area support,
   * or a failed setParameters, returns false.
   */
  protected boolean focusOnPoint(Point point) {
    CameraController controller = cameraController;
    if (controller == null) {
      return false;
    }
    Camera.Parameters parameters;
    try {
      parameters = controller.camera.getParameters();
    } catch (Exception e1) {
      e1.printStackTrace();
      return false;
    }
    // Focus areas need API level 14; on older versions nothing is set and the method still returns
    // true.
    if (Build.VERSION.SDK_INT >= 14) {
      if (parameters.getMaxNumFocusAreas() <= 0) {
        return false;
      }
      List<Camera.Area> list = new ArrayList<>();
      // Builds the focus-to-view transform: mirror for the front camera, rotate by cameraRotation,
      // scale the 2000 unit range to the view, then move the origin to its center; the inverse
      // maps taps back.
      previewMatrix.setScale(cameraController.isFrontCamera() ? -1.0F : 1.0F, 1.0F);
      previewMatrix.postRotate(cameraRotation);
      previewMatrix.postScale(previewWidth / 2000.0F, previewHeight / 2000.0F);
      previewMatrix.postTranslate(previewWidth / 2.0F, previewHeight / 2.0F);
      previewMatrix.invert(inverseMatrix);
      float[] mapped = {point.x, point.y};
      inverseMatrix.mapPoints(mapped);
      // A back camera at rotation 0 and a tap at the view's top-left corner maps to (-1000,
      // -1000), giving a box from -1300 to -700 on each axis that the checks below trim to -1000
      // to -700. A tap at the center gives -300 to 300.
      int x = Math.max(-1000, Math.min(1000, (int) mapped[0]));
      int left = x - 300;
      int y = Math.max(-1000, Math.min(1000, (int) mapped[1]));
      int top = y - 300;
      int right = x + 300;
      int bottom = y + 300;
      // focus areas are limited to -1000..1000
      int clampedLeft = left < -1000 ? -1000 : left;
      int clampedTop = top < -1000 ? -1000 : top;
      int clampedRight = right > 1000 ? 1000 : right;
      int clampedBottom = bottom > 1000 ? 1000 : bottom;
      list.add(new Camera.Area(new Rect(clampedLeft, clampedTop, clampedRight, clampedBottom), 100));
      parameters.setFocusAreas(list);
      try {
        cameraController.camera.setParameters(parameters);
      } catch (Exception e1) {
        e1.printStackTrace();
        return false;
      }
    }
    return true;
  }

  /**
   * Pinch distances add up in zoomAccum; once the sum passes screenWidth/30, 36 px on a 1080 px
   * screen, in either direction, the zoom moves two steps and the sum resets. Steps below 0 are
   * dropped, steps past the maximum set the maximum without changing zoomLevel, and any exception
   * is swallowed.
   */
  @Override
  public void onZoom(double distance) {
    try {
      if (cameraController.camera != null) {
        Camera.Parameters parameters = cameraController.camera.getParameters();
        int maxZoom = parameters.getMaxZoom();
        if (parameters.isZoomSupported()) {
          zoomThreshold = screenWidth / 30.0F;
          int step = 0;
          zoomAccum += distance;
          if (zoomAccum > zoomThreshold) {
            step = 2;
            zoomAccum = 0.0;
          }
          if (zoomAccum < -zoomThreshold) {
            step = -2;
            zoomAccum = 0.0;
          }
          if (zoomLevel + step >= 0 && zoomLevel + step <= maxZoom) {
            parameters.setZoom(zoomLevel + step);
            zoomLevel += step;
            cameraController.camera.setParameters(parameters);
          } else if (zoomLevel + step > maxZoom) {
            parameters.setZoom(maxZoom);
            cameraController.camera.setParameters(parameters);
          }
        }
      }
    } catch (Exception e1) {}
  }

  /**
   * Ignored while recording has started or before the camera is ready. Forward swipes wrap from
   * the last filter to index 0, backward ones from 0 to the last. The chosen filter is saved, its
   * name shown, and the filter object built by label: two labels build VintageFilter and set the
   * vintage flag, Original builds a plain GPUImageFilter, others come from GPUFilterFactory by
   * manager name. The chain is then rebuilt.
   */
  @Override
  public void onSwipe(MotionEvent event, boolean toPrevious) {
    if (!isRecordingStarted && isCameraReady) {
      List<FilterInfo> list = CameraFilterDataSource.getInstance(getApplicationContext()).getFilters();
      if (!toPrevious) {
        if (filterIndex == list.size() - 1) {
          filterIndex = 0;
        } else {
          filterIndex++;
        }
      } else {
        int index = filterIndex;
        if (index == 0) {
          filterIndex = list.size() - 1;
        } else {
          filterIndex = index - 1;
        }
      }
      FilterInfo res = list.get(filterIndex);
      if (res != null) {
        gpuFilterType = res.getFilterType();
        CameraConfig.setFilterType(gpuFilterType);
        showFilterName(res.getName());
        filterName = res.getName();
        isFilterSwitched = true;
        isVintageFilter = false;
        if ("Original".equals(filterName)) {
          gpuImageFilter = new GPUImageFilter();
        } else if ("Vivien".equals(filterName)) {
          gpuImageFilter = new VintageFilter();
          isVintageFilter = true;
          isFilterSwitched = false;
        } else if ("Audrey".equals(filterName)) {
          gpuImageFilter = new VintageFilter();
          isVintageFilter = true;
          isFilterSwitched = false;
        } else {
          gpuImageFilter = GPUFilterFactory.createFilter(getApplicationContext(), res.getManagerName());
        }
        rebuildFilterChain();
      }
    }
  }

  /**
   * Maps a filter type to its display label; any type not listed gives Original.
   */
  private String getFilterName(GPUFilterType type) {
    switch (type) {
      case ALSA:
        return "Judy";
      case BETTY:
        return "Betty";
      case GARBO:
        return "Garbo";
      case HEPBURN:
        return "Hepburn";
      case INGRID:
        return "Ingrid";
      case LILIANE:
        return "Marlene";
      case MIHO:
        return "Joan";
      case MONROE:
        return "Monroe";
      case SHIRLEY:
        return "Shirley";
      case SOPHIA:
        return "Sophia";
      case SURI:
        return "Grace";
      case TAYLOR:
        return "Taylor";
      case VIVIEN:
        return "Vivien";
      case AUDREY:
        return "Audrey";
      case CLARENDON:
        return "Clarendon";
      case DOGPATCH:
        return "Dogpatch";
      default:
        return "Original";
    }
  }

  /**
   * Writes a PNG with the given name under /sdcard/, replacing any existing file; PNG is lossless,
   * so the quality value has no effect. Returns the file, or null when opening or writing fails.
   */
  public File saveBitmapToSdcard(String fileName, Bitmap bitmap) {
    Log.e("LibStickerCamera", "\u4fdd\u5b58\u56fe\u7247");
    File f = new File("/sdcard/", fileName);
    if (f.exists()) {
      f.delete();
    }
    try {
      FileOutputStream out = new FileOutputStream(f);
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
      out.flush();
      out.close();
      return f;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  void recycleBitmap(Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  /**
   * Slides the view along Y from one offset to another over duration ms; ZoomAnimatorListener
   * receives the end and start values.
   */
  protected void animateTranslation(View view, float from, float to, int duration) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{from, to});
    animator.setDuration(duration);
    animator.addListener(new ZoomAnimatorListener(this, to, from));
    animator.start();
  }

  /**
   * Plays the slide and both scales together with linear timing over animDuration, 300 ms by
   * default, so the mode button moves and resizes as one.
   */
  private void animateModeButton(float fromScale, float toScale, float fromTranslY, float toTranslY) {
    ObjectAnimator slide = ObjectAnimator.ofFloat(currentModeButton, "translationY", new float[]{fromTranslY, toTranslY});
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(currentModeButton, "scaleX", new float[]{fromScale, toScale});
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(currentModeButton, "scaleY", new float[]{fromScale, toScale});
    AnimatorSet set = new AnimatorSet();
    set.setDuration(animDuration);
    set.setInterpolator(new LinearInterpolator());
    set.playTogether(slide, scaleX, scaleY);
    set.start();
  }

  /**
   * Applies a ratio shape: the chain is rebuilt, frameIndex resets to 0, the shape picks
   * aspectRatio and a single-cell border type, the shades are resized, and all of it is persisted
   * to CameraConfig. Callers set ratioMode first, since updateShadeLayout reads it.
   */
  private void setFrameShape(BorderFrameList.FrameShape shape) {
    rebuildFilterChain();
    frameIndex = 0;
    this.frameShape = shape;
    switch (shape) {
      case SQUARE:
        aspectRatio = 1.0F;
        borderType = BorderSpec.ShapeType.ONE_SINGLE_SQUARE;
        break;
      case RECTANGLE:
        aspectRatio = 1.3333334F;
        borderType = BorderSpec.ShapeType.ONE_SINGLE_RECTANGLE;
        break;
      case FULLSCREEN:
        aspectRatio = 1.7777778F;
        borderType = BorderSpec.ShapeType.ONE_SINGLE_RECTANGLE;
        break;
      default:
        break;
    }
    updateShadeLayout();
    CameraConfig.setBorderShape(this.frameShape);
    CameraConfig.setAspectRatio(aspectRatio);
    CameraConfig.setBorderEnabled(borderEnabled);
    CameraConfig.setBorder(borderType);
    CameraConfig.setSizeIndex(frameIndex);
  }

  /**
   * Empty hook; message 22616 calls it with the shape id and borderIndex + 1.
   */
  private void onPreviewSizeChanged(int shapeId, int count) {}

  /**
   * Called with the finished clip: bundle holds its path under pathKey and the ratio mode under
   * ratioKey. Subclasses take the clip from here.
   */
  public void onRecordFinished(Bundle bundle, String pathKey, String ratioKey) {}

  public void setVideoType(String videoType) {}

  public void setInitialDirectory(String initialDirectory) {}

  @Override
  public void onFocusResult(boolean success) {}

  /**
   * Analytics hooks with empty bodies; the listeners pass short event keys such as bt_album_click.
   */
  public void trackEvent(String event) {}

  public void logEvent(String event) {}

  @Override
  public void onFocusEnd() {}

  public Class getShareActivityClass() {
    return TemplateStickerShareActivity.class;
  }

  /**
   * One name serves both ImageSaver2.saveBitmap in saveCapturedBitmap and ImageSaver2.loadBitmap
   * in message 25186, so an override changes both.
   */
  public String getPhotoFileName() {
    return "camera_ori_img";
  }

  public Class getPhotoEditClass() {
    return TemplateStickerPreviewActivity.class;
  }

  public void showLockPrompt() {}

  /**
   * Toggles vignette, updates its icon and label color and persists the flag. While a multi-cell
   * border is active the chain is not rebuilt, so the change shows at the next rebuild.
   */
  private class VignetteClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      trackEvent("bt_vignette_click");
      if (isVignetteOn) {
        vignetteIcon.setImageBitmap(vignetteOffIcon);
        vignetteText.setTextColor(Color.argb(255, 255, 255, 255));
        isVignetteOn = false;
      } else {
        vignetteIcon.setImageBitmap(vignetteOnIcon);
        vignetteText.setTextColor(Color.argb(255, 255, 60, 95));
        isVignetteOn = true;
      }
      CameraConfig.setVignetteOn(isVignetteOn);
      if (!isMultiBorder) {
        rebuildFilterChain();
      }
    }
  }

  /**
   * Reads the persisted grid flag rather than isGridLineOn, flips it and shows or hides the grid
   * view to match.
   */
  private class GridLineClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      trackEvent("bt_gridline_click");
      if (!CameraConfig.isShowGrid()) {
        gridLineView.setVisibility(View.VISIBLE);
        gridIcon.setImageBitmap(gridOnIcon);
        gridText.setTextColor(Color.argb(255, 255, 60, 95));
        CameraConfig.setShowGrid(true);
      } else {
        gridLineView.setVisibility(View.INVISIBLE);
        gridIcon.setImageBitmap(gridOffIcon);
        gridText.setTextColor(Color.argb(255, 255, 255, 255));
        CameraConfig.setShowGrid(false);
      }
    }
  }

  /**
   * Switches between off and torch. The front camera skips the supported-mode check; the back
   * camera needs more than one supported mode and otherwise returns before any change. isFlashOn
   * and isFlashOff are kept opposite, the icon follows isDarkTopbar, and the notice is shown at
   * the end.
   */
  private class FlashClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      trackEvent("bt_flash_light_click");
      if (cameraController.camera == null) {
        return;
      }
      List<String> supportedFlashModes = cameraController.camera.getParameters().getSupportedFlashModes();
      if (cameraController.isFrontCamera()) {
        if (isFlashOn) {
          isTorchOn = false;
          flashMode = "off";
          showMessageView.prepare(getString(R.string.flash_light_off), 500, 1000);
          if (isDarkTopbar) {
            flashIcon.setImageBitmap(flashOffIconDark);
          } else {
            flashIcon.setImageBitmap(flashOffIcon);
          }
          isFlashOn = false;
          isFlashOff = true;
          cameraController.setFlashMode(flashMode);
        } else if (isFlashOff) {
          isTorchOn = true;
          flashMode = "torch";
          showMessageView.prepare(getString(R.string.flash_light_on), 500, 1000);
          if (isDarkTopbar) {
            flashIcon.setImageBitmap(flashOnIconDark);
          } else {
            flashIcon.setImageBitmap(flashOnIcon);
          }
          isFlashOff = false;
          isFlashOn = true;
          cameraController.setFlashMode(flashMode);
        }
      } else {
        if (supportedFlashModes == null || supportedFlashModes.size() == 1) {
          return;
        }
        flashMode = cameraController.getFlashMode();
        showMessageView.setTextSize(50.0F);
        if (isFlashOn) {
          isTorchOn = false;
          flashMode = "off";
          showMessageView.prepare(getString(R.string.flash_light_off), 500, 1000);
          if (isDarkTopbar) {
            flashIcon.setImageBitmap(flashOffIconDark);
          } else {
            flashIcon.setImageBitmap(flashOffIcon);
          }
          isFlashOn = false;
          isFlashOff = true;
          cameraController.setFlashMode(flashMode);
        } else if (isFlashOff) {
          isTorchOn = true;
          flashMode = "torch";
          showMessageView.prepare(getString(R.string.flash_light_on), 500, 1000);
          if (isDarkTopbar) {
            flashIcon.setImageBitmap(flashOnIconDark);
          } else {
            flashIcon.setImageBitmap(flashOnIcon);
          }
          isFlashOff = false;
          isFlashOn = true;
          cameraController.setFlashMode(flashMode);
        }
      }
      showMessageView.show();
    }
  }

  private class FilterClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      trackEvent("bottom_filter");
      showFilterBar();
    }
  }

  /**
   * Toggles between tap-focus and tap-shoot. Turning tap-shoot on cancels any focus run, sets
   * continuous-picture when supported and starts an autofocus with AutoFocusListener, ignoring
   * failures; turning it off only flips the flags and visuals.
   */
  class TapModeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      trackEvent("bt_tap_mode_click");
      if (isTapShootOn) {
        isTapFocusOn = true;
        isTapShootOn = false;
        CameraConfig.setTapShootOn(isTapShootOn);
        tapModeIcon.setImageBitmap(tapShootOffIcon);
        tapModeText.setTextColor(Color.argb(255, 255, 255, 255));
      } else {
        isTapFocusOn = false;
        isTapShootOn = true;
        CameraConfig.setTapShootOn(isTapShootOn);
        tapModeIcon.setImageBitmap(tapShootOnIcon);
        tapModeText.setTextColor(Color.argb(255, 255, 60, 95));
        cameraController.camera.cancelAutoFocus();
        Camera.Parameters parameters = cameraController.camera.getParameters();
        if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
          parameters.setFocusMode("continuous-picture");
          cameraController.camera.setParameters(parameters);
          try {
            cameraController.camera.autoFocus(new AutoFocusListener(this));
          } catch (Exception e1) {}
        }
      }
    }
  }

  /**
   * Cycles the countdown 0, 3, 5, 7 and back to 0, updating icon, color and notice text; the value
   * is persisted and the notice shown on every click.
   */
  private class CountdownClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      trackEvent("bt_countdown_click");
      countdownMessageView.setTextSize(24.0F);
      int seconds = countdownSeconds;
      if (seconds == 0) {
        countdownSeconds = 3;
        countdownIcon.setImageBitmap(countdown3Icon);
        countdownText.setTextColor(Color.argb(255, 255, 60, 95));
        countdownMessageView.prepare(getString(R.string.countdown) + " 3S", 500, 1000);
      } else if (seconds == 3) {
        countdownSeconds = 5;
        countdownIcon.setImageBitmap(countdown5Icon);
        countdownText.setTextColor(Color.argb(255, 255, 60, 95));
        countdownMessageView.prepare(getString(R.string.countdown) + " 5S", 500, 1000);
      } else if (seconds == 5) {
        countdownSeconds = 7;
        countdownIcon.setImageBitmap(countdown7Icon);
        countdownText.setTextColor(Color.argb(255, 255, 60, 95));
        countdownMessageView.prepare(getString(R.string.countdown) + " 7S", 500, 1000);
      } else if (seconds == 7) {
        countdownSeconds = 0;
        countdownIcon.setImageBitmap(countdownOffIcon);
        countdownText.setTextColor(Color.argb(255, 255, 255, 255));
        countdownMessageView.prepare(getString(R.string.flash_light_off), 500, 1000);
      }
      CameraConfig.setCountdownSeconds(countdownSeconds);
      countdownMessageView.show();
    }
  }

  /**
   * Disables itself until message 14722, switches camera, then matches screen brightness, the
   * saved facing, cameraRotation and the flash button to the new camera. Zoom is reset to 0
   * together with zoomLevel so onZoom starts from the bottom. Every path ends by starting
   * DelayedCaptureRunnable, which re-enables the button after about a second unless recording.
   */
  private class SwitchCameraClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      switchCameraButton.setEnabled(false);
      trackEvent("bt_camera_switch_click");
      if (isFrontCamera) {
        isFlashOn = false;
        isFlashOff = true;
      }
      // Flash state is reset when leaving the front camera. Screen brightness follows
      // useScreenFlash, which tracks the camera that is now active.
      cameraController.switchCamera(screenWidth, screenHeight);
      useScreenFlash = cameraController.isFrontCamera();
      if (useScreenFlash) {
        setFullBrightness(true);
      } else {
        setFullBrightness(false);
      }
      if (cameraController.isFrontCamera()) {
        isFrontCamera = true;
        CameraConfig.setFrontCamera(true);
      } else {
        isFrontCamera = false;
        CameraConfig.setFrontCamera(false);
      }
      if (!isFrontCamera) {
        cameraRotation = cameraController.cameraOrientation;
      } else {
        cameraRotation = 360 - cameraController.cameraOrientation;
      }
      updateFlashButton();
      if (cameraController.getCurrentCamera() == null) {
        Toast.makeText(TemplateStickerCameraActivity.this, "Camera Load fail!", Toast.LENGTH_LONG).show();
        new Thread(new DelayedCaptureRunnable()).start();
        return;
      }
      if (cameraController.camera == null) {
        new Thread(new DelayedCaptureRunnable()).start();
        return;
      }
      Camera.Parameters parameters = cameraController.camera.getParameters();
      if (parameters.isZoomSupported()) {
        parameters.setZoom(0);
        zoomLevel = 0;
        cameraController.camera.setParameters(parameters);
      }
      new Thread(new DelayedCaptureRunnable()).start();
    }
  }

  private class BackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      exitCamera();
    }
  }

  /**
   * Sleeps a second on its own thread, then posts 14722 to re-enable the radio and switch buttons
   * and mark the camera ready. While recording no message is sent, so those buttons stay disabled.
   */
  class DelayedCaptureRunnable implements Runnable {
    @Override
    public void run() {
      try {
        Thread.sleep(1000L);
        if (!isRecording) {
          mHandler.sendEmptyMessage(14722);
        }
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }
  }

  /**
   * Holds the activity through a WeakReference so queued messages do not keep a destroyed activity
   * alive; once it is collected, each message is dropped.
   */
  static class MainHandler extends Handler {
    private WeakReference<TemplateStickerCameraActivity> activityRef;

    MainHandler(TemplateStickerCameraActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message) {
      TemplateStickerCameraActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      switch (message.what) {
        // Reports that no fitting preview size was found, using the no_fitsize_error string.
        case 14720:
          Toast.makeText(activity, R.string.no_fitsize_error, Toast.LENGTH_SHORT).show();
          break;
        // Re-enables all controls.
        case 14721:
          activity.enableControls();
          break;
        case 14722:
          {
            activity.radioButton.setEnabled(true);
            activity.switchCameraButton.setEnabled(true);
            activity.isCameraReady = true;
            break;
          }
        // Crop failure: the captured bitmap is recycled, a toast shown and the progress dialog
        // closed.
        case 22102:
          activity.recycleBitmap(activity.capturedBitmap);
          Toast.makeText(activity.getApplication(), "Crop Bitmap failure", Toast.LENGTH_LONG).show();
          activity.dismissProcessDialog();
          break;
        // Switches the surface to draw on request, hides the circle timer and clears caches on a
        // separate thread.
        case 22359:
          activity.cameraPreviewSurface.setRenderMode(0);
          activity.circleTimer.setVisibility(View.INVISIBLE);
          new Thread(new ClearCachesTask(this, activity)).start();
          break;
        // Restarts the preview after a border cell change, then acts on circleTimerSeconds: 0
        // re-enables the switch button and progress, 2 or 4 start the circle timer for that many
        // seconds, and any other value does nothing more.
        case 22616:
          {
            activity.updateBorderRatio();
            activity.onPreviewSizeChanged(activity.borderSpec.getShapeId(), activity.borderIndex + 1);
            activity.cameraController.camera.startPreview();
            float seconds = activity.circleTimerSeconds;
            if (seconds == 0.0F) {
              activity.switchCameraButton.setEnabled(true);
              activity.circularProgress.setEnabled(true);
              break;
            }
            if (seconds == 2.0F) {
              activity.circleTimer.start(2.0F);
              break;
            }
            if (seconds == 4.0F) {
              activity.circleTimer.start(4.0F);
            }
            break;
          }
        // Capture ended without a result screen: the camera is released, capture state cleared and
        // the dialog closed.
        case 22873:
          {
            activity.cameraController.release();
            activity.isCapturing = false;
            activity.capturedBitmap = null;
            activity.filterTypeList.clear();
            activity.mirrorFlagList.clear();
            activity.dismissProcessDialog();
            System.gc();
            break;
          }
        // No usable bitmap: after cleanup the preview restarts if a camera is still open,
        // otherwise a toast reports the missing instance.
        case 24672:
          activity.dismissProcessDialog();
          activity.recycleBitmap(activity.capturedBitmap);
          activity.cameraPreviewSurface.setRenderMode(0);
          activity.isCapturing = false;
          if (activity.cameraController != null && activity.cameraController.camera != null) {
            activity.cameraController.camera.startPreview();
            break;
          }
          Toast.makeText(activity.getApplication(), "Camera Instance Failure", Toast.LENGTH_LONG).show();
          break;
        // Same recovery as 24672, preceded by a save failure toast.
        case 24929:
          activity.dismissProcessDialog();
          activity.recycleBitmap(activity.capturedBitmap);
          Toast.makeText(activity.getApplication(), "Saved Failure", Toast.LENGTH_LONG).show();
          activity.cameraPreviewSurface.setRenderMode(0);
          activity.isCapturing = false;
          if (activity.cameraController != null && activity.cameraController.camera != null) {
            activity.cameraController.camera.startPreview();
            break;
          }
          Toast.makeText(activity.getApplication(), "Camera Instance Failure", Toast.LENGTH_LONG).show();
          break;
        // Save succeeded. The camera is released and capture lists cleared. A normal launch opens
        // the photo editor. For an image capture request the saved bitmap is reloaded and written
        // as JPEG to the path behind outputUri, or to a file on /sdcard/ when none was given, and
        // returned with result code -1, RESULT_OK. Every branch then clears isPaused and finishes.
        case 25186:
          activity.cameraController.release();
          activity.currentModeButton.setEnabled(true);
          activity.isCapturing = false;
          activity.filterTypeList.clear();
          activity.mirrorFlagList.clear();
          if (!activity.isImageCaptureIntent) {
            activity.dismissProcessDialog();
            activity.openResult(1);
          } else {
            Bitmap bitmap = ImageSaver2.loadBitmap(activity.getPhotoFileName());
            if (activity.outputUri != null) {
              String path = UriPathResolver.getPath(activity.getApplicationContext(), activity.outputUri);
              File file = new File(path);
              if (file.exists()) {
                file.delete();
              }
              try {
                FileOutputStream stream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.flush();
                stream.close();
              } catch (FileNotFoundException e1) {
                e1.printStackTrace();
              } catch (IOException e1) {
                e1.printStackTrace();
              }
              Intent intent = new Intent();
              intent.setData(activity.outputUri);
              activity.setResult(-1, intent);
              activity.dismissProcessDialog();
              activity.finish();
            } else {
              Uri uri = Uri.fromFile(activity.saveBitmapToSdcard("sweetpipcam.jpg", bitmap));
              Intent intent = new Intent();
              intent.setData(uri);
              activity.setResult(-1, intent);
              activity.dismissProcessDialog();
              activity.finish();
            }
          }
          TemplateStickerCameraActivity.isPaused = false;
          activity.finish();
          break;
        // Saves the captured bitmap when it is present and not recycled; otherwise falls back to
        // 24672.
        case 25443:
          {
            if (activity.capturedBitmap != null && !activity.capturedBitmap.isRecycled()) {
              activity.saveCapturedBitmap(activity.capturedBitmap);
              break;
            }
            activity.mHandler.sendEmptyMessage(24672);
            break;
          }
        // Forwards to 25443 through the queue, so the save runs on a later pass of the main loop.
        case 25700:
          {
            activity.mHandler.sendEmptyMessage(25443);
            break;
          }
        // 25957 and 26214 switch the progress view into and out of video drawing; 25957 also
        // disables the controls.
        case 25957:
          activity.circularProgress.setVideo(true);
          activity.disableControls();
          break;
        case 26214:
          activity.circularProgress.setVideo(false);
          break;
        // Starts the light view flash for a photo and sets isTakingPicture.
        case 26728:
          activity.lightView.setVisibility(View.VISIBLE);
          activity.lightView.startFlash();
          TemplateStickerCameraActivity.isTakingPicture = true;
          break;
        case 26992:
          activity.radioButton.setEnabled(false);
          break;
        default:
          break;
      }
      super.handleMessage(message);
    }
  }
}
