/*
 * Maps a percent onto the range min to max: 50 between 10 and 20 gives 15.
 */
package video.best.libstickercamera.image;

public class Interpolation {
    public static float interpolate(int percent, float min, float max){
        return ((max-min)*percent/100f + min);
    }
}
