/*
 * Holds the display settings of one border frame image resource: a blend mode, a theme string,
 * alpha and maximum alpha, a border width, a layout shape and a scale. Each value is set by its
 * own setter after construction, and only the layout and scale can be read back here.
 */
package video.best.libstickercamera.Border.frame;

import org.obvivex.lib.resource.ImageResource;
import video.best.libstickercamera.Border.BorderSpec.ShapeType;

public class BorderFrame extends ImageResource {
    public enum BlendMode {
        MULTIPLY,
        SCREEN,
        OVERLAY,
        LIGHTEN,
        DARKEN,
        BLEND_HARD_LIGHT,
        BLEND_SOFT_LIGHT,
        LINEAR_BURN,
        COLOR_BURN;
    }

    private BlendMode blendMode;
    private String theme;
    private int alpha = 255;
    private int borderWidth = 20;
    private int maxAlpha = 255;
    /**
     * These defaults hold only until a setter runs; BorderFrameList.createFrame sets every field,
     * so frames built there never keep them.
     */
    private ShapeType layout = ShapeType.ONE_SINGLE_RECTANGLE;
    private float scale = 1f;

    public void setLayout(ShapeType layout) {
        this.layout = layout;
    }

    public void setMaxAlpha(int maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public ShapeType getLayout() {
        return layout;
    }

    public float getScale() {
        return scale;
    }

    public void setBlendMode(BlendMode blendMode) {

        this.blendMode = blendMode;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }



}
