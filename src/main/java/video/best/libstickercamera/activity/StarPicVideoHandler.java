/*
 * Dispatches the star photo/video activity's messages by integer code, each case reading or
 * changing activity state directly. Some codes chain through mHandler: 25700 posts 25443, which
 * saves overlayBitmap when it is usable and otherwise posts 24672. That code dismisses the dialog,
 * recycles the overlay, and restarts the camera preview. Other cases set up the frame and capture
 * control, switch the capture button between photo and video, start recording, finish a photo by
 * opening the next screen or returning a result, or show failure toasts.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import video.best.libstickercamera.R;
import video.best.libstickercamera.image.ImageSaver2;
import video.best.libstickercamera.image.UriPathResolver;

class StarPicVideoHandler extends Handler {
    final TemplateStarPicVideoActivity activity;

    StarPicVideoHandler(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 22102:
                // Crop failure path: releases the overlay through recycleBitmap, shows a long
                // toast, and closes the progress dialog.
                this.activity.recycleBitmap(this.activity.overlayBitmap);
                Toast.makeText(this.activity.getApplication(), "Crop Bitmap failure", Toast.LENGTH_LONG).show();
                this.activity.dismissProcessDialog();
                break;
            case 22359:
                this.activity.previewSurface.setRenderMode(0);
                this.activity.circleTimer.setVisibility(View.INVISIBLE);
                // The cleanup runs on a new thread so this handler's thread is not blocked, and it
                // gets this handler as its owner.
                new Thread(new MemoryCleanupTask(this)).start();
                break;
            case 22616:
                this.activity.setFrameBackground(this.activity.frameBorder.getShapeId(), this.activity.lastFilterIndex + 1);
                this.activity.cameraController.camera.startPreview();
                TemplateStarPicVideoActivity templateStarPicVideoActivity = this.activity;
                // currentZoom picks the follow-up. A value of 0 enables the capture control, 2 and
                // 4 start circleTimer with that same value, and any other value does nothing more
                // after the preview restarts.
                if (templateStarPicVideoActivity.currentZoom == 0.0f) {
                    this.activity.captureProgressView.setEnabled(true);
                } else if (templateStarPicVideoActivity.currentZoom == 2.0f) {
                    this.activity.circleTimer.start(2.0f);
                } else if (this.activity.currentZoom == 4.0f) {
                    this.activity.circleTimer.start(4.0f);
                }
                break;
            case 22873:
                // Tear-down path that releases the camera, clears both lists, and requests garbage
                // collection. The log prints total Java memory in bytes but native allocation
                // divided into KB.
                this.activity.cameraController.release();
                this.activity.isCaptureMode = false;
                Log.i("LibStickerCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + (Debug.getNativeHeapAllocatedSize() / 1024));
                this.activity.overlayBitmap = null;
                this.activity.filterTypeList.clear();
                this.activity.flagList.clear();
                this.activity.dismissProcessDialog();
                System.gc();
                break;
            case 24672:
                this.activity.dismissProcessDialog();
                this.activity.recycleBitmap(this.activity.overlayBitmap);
                this.activity.previewSurface.setRenderMode(1);
                this.activity.isCaptureMode = false;
                // Even without a camera, the dialog is already closed and capture mode cleared;
                // only the preview restart is replaced by a toast.
                if (this.activity.cameraController == null || this.activity.cameraController.camera == null) {
                    Toast.makeText(this.activity.getApplication(), "Camera Instance Failure", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    this.activity.cameraController.camera.startPreview();
                    break;
                }
            case 24929:
                // Same recovery as 24672, with a "Saved Failure" toast shown before the camera
                // check.
                this.activity.dismissProcessDialog();
                this.activity.recycleBitmap(this.activity.overlayBitmap);
                Toast.makeText(this.activity.getApplication(), "Saved Failure", Toast.LENGTH_LONG).show();
                this.activity.previewSurface.setRenderMode(1);
                this.activity.isCaptureMode = false;
                if (this.activity.cameraController == null || this.activity.cameraController.camera == null) {
                    Toast.makeText(this.activity.getApplication(), "Camera Instance Failure", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    this.activity.cameraController.camera.startPreview();
                    break;
                }
            case 25186:
                this.activity.isCaptureMode = false;
                Log.i("LibStickerCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + (Debug.getNativeHeapAllocatedSize() / 1024));
                this.activity.filterTypeList.clear();
                this.activity.flagList.clear();
                // A normal launch opens the next screen; an image-capture request instead writes
                // the image and finishes with a result.
                if (!this.activity.isImageCaptureIntent) {
                    this.activity.dismissProcessDialog();
                    this.activity.isRecordingStopped = true;
                    this.activity.logEvent("photo_filter:" + this.activity.filterName);
                    Intent intent = new Intent(this.activity, this.activity.getAlternateActivityClass());
                    // Filter indexes above 1 force a square ratio: index 2 sends 1.0, while index
                    // 1 sends aspectRatio.
                    if (this.activity.lastFilterIndex > 1) {
                        intent.putExtra("pic_ratio", 1.0f);
                    } else {
                        intent.putExtra("pic_ratio", this.activity.aspectRatio);
                    }
                    intent.putExtra("ShareActivity", this.activity.getIntent().getStringExtra("ShareActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    this.activity.startActivity(intent);
                } else {
                    // The captured image is reloaded from getOriginalImageName before being
                    // written out.
                    Bitmap bitmap = ImageSaver2.loadBitmap(this.activity.getOriginalImageName());
                    // With a caller-supplied URI, its file path is resolved, any existing file
                    // there is deleted, and the bitmap is written as JPEG at quality 90.
                    if (this.activity.outputUri != null) {
                        String path = UriPathResolver.getPath(this.activity.getApplicationContext(), this.activity.outputUri);
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                        boolean saved = false;
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            // The stream is always closed; RESULT_OK (-1) is returned only after a
                            // successful write, otherwise RESULT_CANCELED (0).
                            fileOutputStream.close();
                            saved = true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Intent intent2 = new Intent();
                        intent2.setData(this.activity.outputUri);
                        this.activity.setResult(saved ? -1 : 0, intent2);
                        this.activity.dismissProcessDialog();
                        this.activity.finish();
                    } else {
                        // Without an output URI, the bitmap is saved as "sweetpipcam.jpg" through
                        // saveBitmapToSdcard, and its file URI is returned with RESULT_OK
                        // unconditionally.
                        Uri fromFile = Uri.fromFile(this.activity.saveBitmapToSdcard("sweetpipcam.jpg", bitmap));
                        Intent intent3 = new Intent();
                        intent3.setData(fromFile);
                        this.activity.setResult(-1, intent3);
                        this.activity.dismissProcessDialog();
                        this.activity.finish();
                    }
                }
                // Reached from both branches: clears the static isInBackground flag and re-enables
                // the buttons.
                TemplateStarPicVideoActivity.isInBackground = false;
                this.activity.setButtonsEnabled(true);
                break;
            case 25443:
                // Only a non-null, unrecycled overlay is saved; anything else falls back to the
                // 24672 recovery path.
                if (this.activity.overlayBitmap != null && !this.activity.overlayBitmap.isRecycled()) {
                    this.activity.saveBitmap(this.activity.overlayBitmap);
                    break;
                } else {
                    this.activity.mHandler.sendEmptyMessage(24672);
                    break;
                }
            case 25700:
                // Only forwards to 25443, adding one trip through the message queue before the
                // save.
                this.activity.mHandler.sendEmptyMessage(25443);
                break;
            case 25957:
                this.activity.captureProgressView.setVideo(true);
                // Switches the capture view to video; with the toolbar shown it sets it visible,
                // otherwise it calls animateCapture from 1.0 to 1.4.
                if (this.activity.isToolbarShown) {
                    this.activity.setToolbarVisible(true);
                } else {
                    this.activity.animateCapture(1.0f, 1.4f, 0.0f, 0.0f);
                }
                break;
            case 26214:
                this.activity.captureProgressView.setVideo(false);
                // Reverse of 25957: back to photo mode, with animateCapture going from 1.4 to 1.0.
                this.activity.animateCapture(1.4f, 1.0f, 0.0f, 0.0f);
                break;
            case 26728:
                TemplateStarPicVideoActivity.isStarted = true;
                break;
            case 26985:
                // Records into outputFile at the surface size; StartRecordRunnable is what sets
                // outputFile.
                this.activity.cameraRenderer.startRecording(this.activity.outputFile, this.activity.surfaceWidth, this.activity.surfaceHeight, false);
                break;
            case 14720:
                Toast.makeText(this.activity, R.string.no_fitsize_error, Toast.LENGTH_SHORT).show();
                break;
        }
        // Every code, including ones no case matches, is then passed on to Handler.handleMessage.
        super.handleMessage(message);
    }
}
