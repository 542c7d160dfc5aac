package video.best.libstickercamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import org.obvivex.lib.filter.gpu.adjust.GPUImageToneCurveFilter;
import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

import video.best.libstickercamera.R;
import video.best.libstickercamera.filter.effect.VignetteFilter;
import video.best.libstickercamera.util.CameraConfig;

/**
 * Rules of the sticker camera: short clips, ratio and filter cycling, vignette, countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerCameraRulesTest {

    /** The camera screen as a host app uses it: it takes the finished clip from the hook. */
    public static class HostCamera extends TemplateStickerCameraActivity {
        Bundle finished;

        @Override
        public void onRecordFinished(Bundle bundle, String pathKey, String ratioKey) {
            finished = bundle;
        }
    }

    private ActivityController<HostCamera> controller;
    private HostCamera activity;

    /** A back and a front camera as a phone reports them; the camera opens on the back one, 9:16, no countdown. */
    public static void addCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        CameraConfig.setRatioType(CameraConfig.RatioType.RADIO_9_16);
        CameraConfig.setCountdownSeconds(0);
        CameraConfig.setFrontCamera(false);
    }

    @Before
    public void setUp() {
        addCameras();
        CameraConfig.setVignetteOn(false);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowCamera.clearCameraInfo();
    }

    private void launch() {
        controller = Robolectric.buildActivity(HostCamera.class).setup();
        activity = controller.get();
        // The ratio and switch buttons unlock about a second after the preview starts.
        waitFor(() -> activity.findViewById(R.id.ly_camera_topbar_radio).isEnabled());
    }

    private static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 8000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes what the encoder would have written by now. */
    private static void fillClip(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[20 * 1024]);
        }
    }

    private void release(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void clipUnderOneSecondIsDroppedWithToast() throws Exception {
        launch();
        activity.findViewById(R.id.bt_video).performClick();
        // Lift the finger once the progress ring has started counting.
        waitFor(() -> activity.cameraPreview.isRecording() && activity.circularProgress.getProcess() > 0);
        String path = activity.videoPath;
        fillClip(path);
        release(activity.circularProgress);
        waitFor(() -> "Recording time is too short!".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(activity.finished);
        assertFalse(new File(path).exists());
        assertFalse(activity.cameraPreview.isRecording());
        assertTrue(activity.findViewById(R.id.bt_video).isEnabled());
    }

    @Test
    public void ratioButtonCyclesNineSixteenThreeFourOneOne() {
        launch();
        View radio = activity.findViewById(R.id.ly_camera_topbar_radio);
        View mainLayout = activity.findViewById(R.id.ly_main);

        radio.performClick();
        assertEquals(CameraConfig.RatioType.RADIO_3_4, CameraConfig.ratioType);
        int width = mainLayout.getLayoutParams().width;
        assertEquals(width * 4 / 3, mainLayout.getLayoutParams().height, 1);
        waitFor(() -> activity.findViewById(R.id.ly_camera_topbar_radio).isEnabled());

        radio.performClick();
        assertEquals(CameraConfig.RatioType.RADIO_1_1, CameraConfig.ratioType);
        // 1:1 keeps the 4:3 box and covers the rest with the top and bottom shades.
        int shade = activity.findViewById(R.id.top_shade).getLayoutParams().height;
        assertEquals((mainLayout.getLayoutParams().height - width) / 2, shade, 1);

        radio.performClick();
        assertEquals(CameraConfig.RatioType.RADIO_9_16, CameraConfig.ratioType);
        assertEquals(0, activity.findViewById(R.id.top_shade).getLayoutParams().height);
        assertEquals((int) (mainLayout.getLayoutParams().width * 1.7777778F), mainLayout.getLayoutParams().height);
    }

    @Test
    public void countdownCyclesAndDelaysTheRecording() {
        launch();
        activity.findViewById(R.id.ly_camera_topbar_more).performClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View countdown = ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        int[] expected = {3, 5, 7, 0, 3};
        for (int seconds : expected) {
            countdown.performClick();
            assertEquals(seconds, CameraConfig.getCountdownSeconds());
        }

        activity.findViewById(R.id.bt_video).performClick();
        assertTrue(activity.isCountingDown);
        assertFalse(activity.findViewById(R.id.ly_camera_topbar_radio).isEnabled());
        pause(300);
        assertFalse(activity.cameraPreview.isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitFor(() -> activity.cameraPreview.isRecording());
        assertFalse(activity.isCountingDown);
        assertNotNull(activity.videoPath);
    }

    @Test
    public void backDuringCountdownCancelsItAndKeepsTheCamera() {
        CameraConfig.setCountdownSeconds(5);
        launch();
        activity.findViewById(R.id.bt_video).performClick();
        assertTrue(activity.isCountingDown);
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isCountingDown);
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.bt_video).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertFalse(activity.cameraPreview.isRecording());
    }

    private static void swipe(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 150 + dx, 100, 0));
    }

    @Test
    public void swipeCyclesFiltersBothWaysButNotWhileRecording() {
        launch();
        View rect = activity.findViewById(R.id.rectOnCamera);
        swipe(rect, 120);
        assertEquals("Marlene", activity.filterName);
        swipe(rect, -120);
        assertEquals("Original", activity.filterName);
        swipe(rect, -120);
        assertEquals("Romance", activity.filterName);
        GPUImageToneCurveFilter curve = (GPUImageToneCurveFilter) activity.gpuImageFilter;
        assertTrue(activity.cameraPreview.getFilter().getFilters().contains(curve));

        activity.findViewById(R.id.bt_video).performClick();
        waitFor(() -> activity.cameraPreview.isRecording());
        swipe(rect, -120);
        assertEquals("Romance", activity.filterName);
    }

    @Test
    public void vignetteToggleGoesIntoTheFilterChainBeforeTheCurve() {
        launch();
        activity.findViewById(R.id.ly_camera_topbar_more).performClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View vignette = ((android.view.ViewGroup) popup.getContentView()).getChildAt(1);

        vignette.performClick();
        assertTrue(CameraConfig.isVignetteOn());
        java.util.List<GPUImageFilter> chain = activity.cameraPreview.getFilter().getFilters();
        assertTrue(chain.get(1) instanceof VignetteFilter);
        assertTrue(chain.get(2) instanceof GPUImageToneCurveFilter);

        vignette.performClick();
        assertFalse(CameraConfig.isVignetteOn());
        for (GPUImageFilter filter : activity.cameraPreview.getFilter().getFilters()) {
            assertFalse(filter instanceof VignetteFilter);
        }
    }
}
