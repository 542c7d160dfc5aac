/*
 * Finds bright spots in a bitmap by sampling it on a grid of about sample_scale by sample_scale
 * points. At each grid point it averages the luminance of twelve points on three shrinking boxes
 * around it, and of four corners of a box roi_size away. When the corner average beats the box
 * average by more than min_between_angle and also exceeds dot_threshold, it records that corner
 * luminance, the point's position as a fraction of width and height, and the average color of the
 * twelve samples.
 */
package video.best.libstickercamera.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FeatureDetector {
  public static float baseSize = 160f;
  public static float minContrast = 35f;
  public static float unitScale = 1f;
  public static float maxDistance = 100f;
  /**
   * Box scales for the twelve-point samples, as fractions of the grid step; the divisions by 12
   * below match three entries of four samples each.
   */
  public static float[] weights = new float[] { 1,0.6f,0.2f };

  public static List<float[]> detectFeatures(Bitmap bitmap, float dot_threshold, float sample_scale, float roi_size, float min_between_angle){
    List<float[]> result = new ArrayList<>();

    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    // Grid step. Example: width 1000 and sample_scale 10 gives a step of 100 pixels. A
    // sample_scale above the width still gives a step of at least 1 pixel.
    int k = Math.max(1, (int)(w/sample_scale));
    int z = Math.max(1, (int)(h/sample_scale));
    int dx=0, dy=0, lum=0, lum2=0, x=0, y=0, color=0, color_g, color_b, r, g, b;
    for (int j = 0; j < h; j += z){
      for (int i = 0; i < w; i += k){
        lum2 = 0;
        for(int p=0;p<weights.length;p++){
          dx = (int)(i - k*weights[p]);
          if(dx < 0) dx = 0;
          x = (int)(i + k*weights[p]);
          // Right and bottom edges are pulled in by the same offset: with w 1000, k 100 and weight
          // 1, i 950 gives x 1050, which is clamped to 900.
          if(x > w - k*weights[p]) x = (int)(w - k*weights[p]);
          dy = (int)(j - z*weights[p]);
          if(dy < 0) dy = 0;
          y = (int)(j + z*weights[p]);
          if(y > h - z*weights[p]) y = (int)(h - z*weights[p]);
          lum2 += luminance(bitmap.getPixel(dx,dy));
          lum2 += luminance(bitmap.getPixel(x,dy));
          lum2 += luminance(bitmap.getPixel(dx,y));
          lum2 += luminance(bitmap.getPixel(x,y));
        }
        lum2 = (int)(lum2/12f);
        dx = (int)(i - roi_size);
        if(dx < 0) dx = 0;
        x = (int)(i + roi_size);
        if(x > w - roi_size) x = (int)(w - roi_size);
        dy = (int)(j - roi_size);
        if(dy < 0) dy = 0;
        y = (int)(j + roi_size);
        if(y > h - roi_size) y = (int)(h - roi_size);
        lum = 0;
        lum += luminance(bitmap.getPixel(dx,dy));
        lum += luminance(bitmap.getPixel(x,dy));
        lum += luminance(bitmap.getPixel(dx,y));
        lum += luminance(bitmap.getPixel(x,y));
        // Shifting by 2 averages the four corner samples.
        lum >>= 2;
        if(lum>lum2+min_between_angle && lum > dot_threshold) {
          r = 0;
          g = 0;
          b = 0;
          for (int p = 0; p < weights.length; p++) {
            dx = (int) (i - k * weights[p]);
            if (dx < 0) dx = 0;
            x = (int) (i + k * weights[p]);
            if (x > w - k * weights[p]) x = (int) (w - k * weights[p]);
            dy = (int) (j - z * weights[p]);
            if (dy < 0) dy = 0;
            y = (int) (j + z * weights[p]);
            if (y > h - z * weights[p]) y = (int) (h - z * weights[p]);
            r += (bitmap.getPixel(dx,dy) & 0xff0000) >> 16;
            r += (bitmap.getPixel(x,dy) & 0xff0000) >> 16;
            r += (bitmap.getPixel(dx,y) & 0xff0000) >> 16;
            r += (bitmap.getPixel(x,y) & 0xff0000) >> 16;
            g += (bitmap.getPixel(dx,dy) & 0xff00) >> 8;
            g += (bitmap.getPixel(x,dy) & 0xff00) >> 8;
            g += (bitmap.getPixel(dx,y) & 0xff00) >> 8;
            g += (bitmap.getPixel(x,y) & 0xff00) >> 8;
            b += bitmap.getPixel(dx,dy)&0xff;
            b += bitmap.getPixel(x,dy)&0xff;
            b += bitmap.getPixel(dx,y)&0xff;
            b += bitmap.getPixel(x,y)&0xff;
          }
          color = (int)(r/12f);
          color_g = (int)(g/12f);
          color_b = (int)(b/12f);
          color = (color<0?0:(color>255?255:color));
          color_g = (color_g<0?0:(color_g>255?255:color_g));
          color_b = (color_b<0?0:(color_b>255?255:color_b));
          // Packs the averaged channels into an opaque ARGB int, which is then stored as the float
          // in the fourth slot.
          color = (0xff000000 + (color<<16) + (color_g<<8) + color_b);
          // Each entry holds luminance, x fraction, y fraction and color, in that order.
          result.add(new float[]{lum, i / (float) (w), j / (float) (h), color});
        }
      }
    }
    return result;
  }
  private static int luminance(int color){
    // Weights 38, 75 and 15 sum to 128 and the shift divides by 128, so the result stays in 0 to
    // 255; white gives 255.
    return  (((((color&0xff0000)>>16)*38 + ((color&0xff00)>>8)*75 + (color&0xff)*15)>>7));
  }

}
