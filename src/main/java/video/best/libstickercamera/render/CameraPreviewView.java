package video.best.libstickercamera.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Surface;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import video.best.libstickercamera.camera.CameraProcessor;
import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

import video.best.libstickercamera.activity.TemplateStarPicVideoActivity;
import video.best.libstickercamera.filter.FilterChain;
import video.best.libstickercamera.filter.shader.FilterBarState;

/**
 * Shows the camera picture on a GLSurfaceView and records video from the camera with
 * MediaRecorder. The GPU filters are not rebuilt: the chosen filter chain is kept, and the picture
 * is drawn as the camera delivers it.
 *
 * The camera preview is started as soon as a camera is set; the GL surface's texture is attached
 * when the surface comes up, as android.hardware.Camera allows for a preview started without one.
 */
public class CameraPreviewView {

    public enum ScaleType {
        CENTER_INSIDE, CENTER_CROP
    }

    /** Called once, on the main thread, when the camera preview is running. */
    public interface OnCameraStartedListener {
        void onCameraStarted();
    }

    private static final String TAG = "CameraPreviewView";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GLSurfaceView glSurfaceView;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private FilterChain filter;
    private CameraProcessor.VoidCallback renderFinishListener;
    private OnCameraStartedListener cameraStartedListener;
    private Camera camera;
    private int cameraOrientation;
    private boolean frontCamera;
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;
    private SurfaceTexture previewTexture;
    private MediaRecorder recorder;
    private File outputFile;

    public CameraPreviewView(Context context) {
        this.context = context;
    }

    public void setGLSurfaceView(GLSurfaceView view, Boolean translucent) {
        glSurfaceView = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(new PreviewRenderer());
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setFilter(FilterChain filter) {
        this.filter = filter;
        requestRender();
    }

    public FilterChain getFilter() {
        return filter;
    }

    public void requestRender() {
        if (sourceImage != null) {
            renderSourceImage();
            return;
        }
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    public void setOnRenderFinishListener(CameraProcessor.VoidCallback listener) {
        renderFinishListener = listener;
    }

    /**
     * The listener is told once the camera preview runs; when it runs already, right after the
     * current main-thread work.
     */
    public void setOnTexturesDeleteListener(OnCameraStartedListener listener) {
        cameraStartedListener = listener;
        if (previewing) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyCameraStarted();
                }
            });
        }
    }

    /** The camera to show (null detaches it); its preview is started here. */
    public synchronized void setCamera(Camera camera, int orientation, boolean front) {
        if (camera != this.camera && recorder != null) {
            stopRecording(true);
        }
        this.camera = camera;
        this.cameraOrientation = orientation;
        this.frontCamera = front;
        previewing = false;
        if (camera == null) {
            return;
        }
        try {
            if (previewTexture != null) {
                camera.setPreviewTexture(previewTexture);
            }
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera preview failed", e);
            return;
        }
        notifyCameraStarted();
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    private void notifyCameraStarted() {
        OnCameraStartedListener listener = cameraStartedListener;
        if (listener != null && previewing) {
            cameraStartedListener = null;
            listener.onCameraStarted();
        }
    }

    /** Runs on the main thread when the GL surface has made its texture. */
    synchronized void attachPreviewTexture(SurfaceTexture texture) {
        previewTexture = texture;
        if (camera == null || recorder != null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewTexture(texture);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera preview texture failed", e);
        }
    }

    /**
     * Records the camera into file, width x height as seen upright; audio is recorded too when
     * withAudio is set. Nothing starts without a camera or file.
     */
    public synchronized void startRecording(File file, int width, int height, boolean withAudio) {
        if (sourceImage != null) {
            startSourceImageRecording(file, width, height);
            return;
        }
        if (camera == null || file == null || recorder != null) {
            return;
        }
        outputFile = file;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            camera.unlock();
            mediaRecorder.setCamera(camera);
            if (withAudio) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (withAudio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setVideoEncodingBitRate(4000000);
            mediaRecorder.setVideoFrameRate(30);
            // The camera delivers landscape frames; the hint turns them upright on playback.
            mediaRecorder.setVideoSize(Math.max(width, height), Math.min(width, height));
            mediaRecorder.setOrientationHint(cameraOrientation);
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed to start", e);
            mediaRecorder.release();
            relockCamera();
        }
    }

    /**
     * Stops recording. With discard set the file is deleted. Returns true when a recording was
     * stopped with its data written, false when none ran or it had no data yet.
     */
    public synchronized boolean stopRecording(boolean discard) {
        if (recorder == null) {
            return false;
        }
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when no frame has been recorded yet.
            stopped = false;
        }
        recorder.release();
        recorder = null;
        relockCamera();
        if ((discard || !stopped) && outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
        return stopped;
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }

    private void relockCamera() {
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "camera lock failed", e);
            }
        }
    }

    /** Draws the camera's external texture over the whole surface. */
    private class PreviewRenderer implements GLSurfaceView.Renderer {

        private static final String VERTEX_SHADER =
                "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTexCoord;\n"
                        + "uniform mat4 uTexMatrix;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_Position = aPosition;\n"
                        + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                        + "}\n";
        private static final String FRAGMENT_SHADER =
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "uniform samplerExternalOES sTexture;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                        + "}\n";

        private final float[] texMatrix = new float[16];
        private FloatBuffer vertices;
        private FloatBuffer texCoords;
        private int program;
        private SurfaceTexture surfaceTexture;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            program = buildProgram();
            vertices = floatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
            texCoords = floatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            final SurfaceTexture texture = new SurfaceTexture(textures[0]);
            texture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture st) {
                    requestRender();
                }
            });
            surfaceTexture = texture;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    attachPreviewTexture(texture);
                }
            });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (surfaceTexture == null) {
                return;
            }
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(texMatrix);
            GLES20.glUseProgram(program);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(texCoord);
            if (renderFinishListener != null) {
                renderFinishListener.onComplete();
            }
        }

        private int buildProgram() {
            int vertexShader = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
            int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
            int id = GLES20.glCreateProgram();
            GLES20.glAttachShader(id, vertexShader);
            GLES20.glAttachShader(id, fragmentShader);
            GLES20.glLinkProgram(id);
            return id;
        }

        private int compile(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        private FloatBuffer floatBuffer(float[] values) {
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }
    }

    // Still-picture mode (the star-pic screen): no camera; each render draws the source picture
    // and the star filter in software, shows it, hands it over when a capture is asked for
    // (TemplateStarPicVideoActivity.isStarted) and feeds it to a recording.
    private Bitmap sourceImage;
    private CameraProcessor.BitmapFrameCallback previewImageListener;
    private Surface recorderSurface;

    public void setSourceImage(Bitmap bitmap) {
        sourceImage = bitmap;
    }

    public void setOnPreviewImageListener(CameraProcessor.BitmapFrameCallback listener) {
        previewImageListener = listener;
    }

    private void renderSourceImage() {
        final Bitmap frame = sourceImage.copy(Bitmap.Config.ARGB_8888, true);
        FilterChain chain = filter;
        if (chain != null) {
            Canvas canvas = new Canvas(frame);
            for (GPUImageFilter f : new java.util.ArrayList<GPUImageFilter>(chain.getFilters())) {
                if (f instanceof FilterBarState) {
                    ((FilterBarState) f).draw(canvas);
                }
            }
        }
        if (TemplateStarPicVideoActivity.isStarted && previewImageListener != null) {
            TemplateStarPicVideoActivity.isStarted = false;
            int[] pixels = new int[frame.getWidth() * frame.getHeight()];
            frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
            previewImageListener.onBitmapReady(pixels, frame.getWidth(), frame.getHeight());
        }
        drawToRecording(frame);
        if (glSurfaceView != null) {
            final GLSurfaceView view = glSurfaceView;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.setBackground(new BitmapDrawable(context.getResources(), frame));
                }
            });
        }
        if (renderFinishListener != null) {
            renderFinishListener.onComplete();
        }
    }

    private synchronized void drawToRecording(Bitmap frame) {
        if (recorder == null || recorderSurface == null) {
            return;
        }
        try {
            Canvas canvas = recorderSurface.lockHardwareCanvas();
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            recorderSurface.unlockCanvasAndPost(canvas);
        } catch (RuntimeException e) {
            Log.e(TAG, "recording frame failed", e);
        }
    }

    /** Records the rendered picture, width x height, into an MP4 file through MediaRecorder. */
    private void startSourceImageRecording(File file, int width, int height) {
        if (file == null || recorder != null) {
            return;
        }
        outputFile = file;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(4000000);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            recorderSurface = mediaRecorder.getSurface();
            mediaRecorder.start();
            recorder = mediaRecorder;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed to start", e);
            mediaRecorder.release();
            recorderSurface = null;
        }
    }
}
