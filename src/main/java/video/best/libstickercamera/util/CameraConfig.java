/*
 * Keeps the camera's settings in static fields shared across the process, read and written through
 * plain static accessors with no locking or range checks. Each value holds its declared default
 * until a setter replaces it, and fields with no setter keep their default for good. enabled and
 * extraSettingOn start true, border starts null, the filter starts as NOFILTER, the frame shape as
 * rectangle and the ratio type as 9:16.
 */
package video.best.libstickercamera.util;

import android.net.Uri;

import org.obvivex.lib.filter.gpu.GPUFilterType;

import video.best.libstickercamera.Border.BorderSpec.ShapeType;
import video.best.libstickercamera.Border.frame.BorderFrameList;

public class CameraConfig {
  /**
   * This field has no setter, so isEnabled returns true.
   */
  private static boolean enabled = true;
  private static Uri imageUri = null;
  private static boolean transparent = false;
  private static boolean watermarkEnabled = false;
  /**
   * mirrored, sizeIndex and borderWidth take the language defaults false and 0 until they are set.
   */
  private static boolean mirrored;
  private static int sizeIndex;
  private static int borderWidth;
  /**
   * Never assigned in this class, so getScale returns 0f.
   */
  private static float scale;
  /**
   * Starts null until setBorder runs.
   */
  private static ShapeType border;
  /**
   * getFilterType returns NOFILTER until setFilterType replaces it.
   */
  private static GPUFilterType filterType = GPUFilterType.NOFILTER;
  private static boolean showGrid = false;
  private static boolean recording = false;
  private static boolean smooth = false;
  private static boolean landscape = false;
  private static BorderFrameList.FrameShape borderShape = BorderFrameList.FrameShape.RECTANGLE;
  /**
   * 1.33333333 is about 4 divided by 3; this field is separate from ratioType, and setting one
   * leaves the other unchanged.
   */
  private static float aspectRatio = 1.33333333f;
  public enum RatioType {
    RADIO_9_16, RADIO_3_4,RADIO_1_1 }
  /**
   * Public and mutable, so code can change it directly as well as through setRatioType.
   */
  public static  RatioType ratioType = RatioType.RADIO_9_16;

  public static void setAspectRatio(float aspectRatio){
     CameraConfig.aspectRatio = aspectRatio;
  }
  public static void setSizeIndex(int sizeIndex) {
    CameraConfig.sizeIndex = sizeIndex;
  }

  public static int getSizeIndex() {
    return sizeIndex;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void setRecording(boolean recording) {
    CameraConfig.recording = recording;
  }

  public static boolean isMirrored() {
    return mirrored;
  }

  public static void setMirrored(boolean mirrored) {
    CameraConfig.mirrored = mirrored;
  }


  public static boolean isSmooth() {
    return smooth;
  }

  public static boolean isRecording() {
    return recording;
  }

  public static float getAspectRatio() {
    return aspectRatio;
  }

  public static boolean isShowGrid() {
    return showGrid;
  }

  public static boolean isTransparent() {
    return transparent;
  }

  public static void setBorderWidth(int borderWidth) {
    CameraConfig.borderWidth = borderWidth;
  }

  public static GPUFilterType getFilterType() {
    return filterType;
  }
    public static float getScale() {
        return  scale;
    }
  public static void setTransparent(boolean transparent) {
    CameraConfig.transparent = transparent;
  }

  public static void setSmooth(boolean smooth) {
    CameraConfig.smooth = smooth;
  }

  public static  boolean isWatermarkEnabled() {
    return watermarkEnabled;
  }

  public static int getBorderWidth() {
    return borderWidth;
  }

  public static void setWatermarkEnabled(boolean watermarkEnabled) {
    CameraConfig.watermarkEnabled = watermarkEnabled;
  }

  public static void setImageUri(Uri imageUri) {
    CameraConfig.imageUri = imageUri;
  }

  public static void setFilterType(GPUFilterType filterType) {
    CameraConfig.filterType = filterType;
  }

  public static void setShowGrid(boolean showGrid) {
    CameraConfig.showGrid = showGrid;
  }

  public static void setBorder(ShapeType border) {
    CameraConfig.border = border;
  }
  public static void setRatioType(RatioType type){
    ratioType = type;
  }
  public static void setBorderShape(BorderFrameList.FrameShape shape) {
    borderShape = shape;
  }

  /**
   * The settings below follow the same pattern: private static fields, public accessors, and
   * defaults as declared.
   */
  private static boolean frontCamera = false;
  private static boolean vignetteOn = false;
  private static boolean tapShootOn = false;
  private static boolean borderEnabled = false;
  /**
   * No setter exists for this field, for force43Preview or for circleTimerSeconds, so they keep
   * true, false and 0 respectively.
   */
  private static boolean extraSettingOn = true;
  private static boolean force43Preview = false;
  private static int countdownSeconds = 0;
  private static float circleTimerSeconds = 0f;

  public static boolean isFrontCamera() {
    return frontCamera;
  }

  public static void setFrontCamera(boolean frontCamera) {
    CameraConfig.frontCamera = frontCamera;
  }

  public static boolean isVignetteOn() {
    return vignetteOn;
  }

  public static void setVignetteOn(boolean vignetteOn) {
    CameraConfig.vignetteOn = vignetteOn;
  }

  public static boolean isTapShootOn() {
    return tapShootOn;
  }

  public static void setTapShootOn(boolean tapShootOn) {
    CameraConfig.tapShootOn = tapShootOn;
  }

  public static boolean isBorderEnabled() {
    return borderEnabled;
  }

  public static void setBorderEnabled(boolean borderEnabled) {
    CameraConfig.borderEnabled = borderEnabled;
  }

  public static boolean isExtraSettingOn() {
    return extraSettingOn;
  }

  /**
   * When true the camera preview is always 4:3 and the other ratios are cut from it.
   */
  public static boolean isForce43Preview() {
    return force43Preview;
  }

  /**
   * Seconds of the countdown before a capture: 0, 3, 5 or 7.
   */
  public static int getCountdownSeconds() {
    return countdownSeconds;
  }

  /**
   * Stores the value as given; nothing here limits it to the listed values.
   */
  public static void setCountdownSeconds(int countdownSeconds) {
    CameraConfig.countdownSeconds = countdownSeconds;
  }

  /**
   * Seconds of the ring timer after a capture; 0 means none.
   */
  public static float getCircleTimerSeconds() {
    return circleTimerSeconds;
  }
}
