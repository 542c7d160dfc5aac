/*
 * Builds a fixed, indexed catalogue of border frames for one frame shape chosen at construction.
 * The constructor fills the list once through populateFrames, which turns each hard-coded row into
 * a BorderFrame via createFrame. Callers then read it through the ResourceManager methods getCount
 * and getRes, or through getFrames. Only SQUARE and RECTANGLE have entries; FULLSCREEN leaves the
 * list empty.
 */
package video.best.libstickercamera.Border.frame;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.lib.resource.manager.ResourceManager;
import org.obvivex.lib.resource.BaseResource.IconType;
import video.best.libstickercamera.Border.BorderSpec.ShapeType;

public class BorderFrameList implements ResourceManager {

    public enum FrameShape {
        SQUARE,
        RECTANGLE,
        FULLSCREEN
    }

    List<BorderFrame> frames = new ArrayList<>();
    /**
     * The RECTANGLE default never takes effect, since the only constructor overwrites it; a null
     * argument matches neither branch in populateFrames and leaves the list empty.
     */
    private FrameShape shape = FrameShape.RECTANGLE;

    /**
     * Population happens eagerly here, so the shape must be stored before populateFrames runs,
     * because that method reads the field rather than taking the shape as an argument.
     */
    public BorderFrameList(FrameShape shape) {
        this.shape = shape;
        populateFrames(this.frames);
    }

    /**
     * Gives 12 for SQUARE or RECTANGLE and 0 for FULLSCREEN.
     */
    @Override
    public int getCount() {
        return this.frames.size();
    }

    /**
     * Indexes straight into the list, so any i outside 0 to getCount() - 1 throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    @Override
    public BorderFrame getRes(int i) {
        return this.frames.get(i);
    }

    /**
     * Copies each argument onto the matching setter of a new frame. The defaultIconType argument
     * applies only to the main image; the preview icon type is fixed below whatever is passed.
     */
    protected BorderFrame createFrame(String name, String theme, String previewImage,
                                      String defaultImage, IconType defaultIconType, BorderFrame.BlendMode blendMode,
                                      int alpha, int borderWidth, int maxAlpha, ShapeType layout, float scale) {
        BorderFrame frame = new BorderFrame();
        frame.setName(name);
        frame.setIconFileName(previewImage);
        // the preview icon is always loaded from the assets
        frame.setIconType(IconType.ASSERT);
        frame.setAlpha(alpha);
        frame.setBorderWidth(borderWidth);
        frame.setMaxAlpha(maxAlpha);
        frame.setImageFileName(defaultImage);
        frame.setImageType(defaultIconType);
        frame.setBlendMode(blendMode);
        frame.setTheme(theme);
        frame.setLayout(layout);
        frame.setScale(scale);

        return frame;
    }


    public List<BorderFrame> getFrames() {
        // Returns the list object itself, not a copy, so changes made by a caller show up in
        // getCount and getRes. An empty catalogue, as with FULLSCREEN, gives null here while
        // getCount still reports 0.
        if (frames != null && frames.size() > 0) {
            return frames;
        }
        return null;
    }

    /**
     * Clears first so that a second call cannot duplicate entries. Each shape branch adds twelve
     * frames in a fixed order, and that order is the index used by getRes(int).
     */
    private void populateFrames(List<BorderFrame> list) {
        list.clear();

        // Every row in both branches shares the theme "sky", MULTIPLY blending, alpha 220, border
        // width 0 and max alpha 255, and uses the same asset path for preview and image. Only the
        // name, path, layout and scale differ from row to row.
        if (shape == FrameShape.SQUARE) {
            // Scale values follow the arrangement in the layout name: 1 for a single cell, 2 and 3
            // for two and three cells side by side, and 0.5 and 0.33333334 for two and three
            // stacked.
            list.add(createFrame("frame_s_01", "sky", "sticker_frame/frame/s/frame_01.png", "sticker_frame/frame/s/frame_01.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.ONE_SINGLE_SQUARE, 1f));
            list.add(createFrame("frame_s_02", "sky", "sticker_frame/frame/s/frame_02.png", "sticker_frame/frame/s/frame_02.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.TWO_HORIZONTAL_SQUARE, 2f));

            list.add(createFrame("frame_s_03", "sky", "sticker_frame/frame/s/frame_03.png", "sticker_frame/frame/s/frame_03.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.TWO_VERTICAL_SQUARE, 0.5f));
            list.add(createFrame("frame_s_04", "sky", "sticker_frame/frame/s/frame_04.png", "sticker_frame/frame/s/frame_04.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_HORIZONTAL_SQUARE, 3f));
            list.add(createFrame("frame_s_05", "sky", "sticker_frame/frame/s/frame_05.png", "sticker_frame/frame/s/frame_05.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_VERTICAL_SQUARE, 0.33333334f));
            list.add(createFrame("frame_s_06", "sky", "sticker_frame/frame/s/frame_06.png", "sticker_frame/frame/s/frame_06.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_LEFT_SQUARE, 2f));
            list.add(createFrame("frame_s_07", "sky", "sticker_frame/frame/s/frame_07.png", "sticker_frame/frame/s/frame_07.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_TOP_SQUARE, 0.5f));


            list.add(createFrame("frame_s_08", "sky", "sticker_frame/frame/s/frame_08.png", "sticker_frame/frame/s/frame_08.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.FOUR_SQUARE, 1f));
            list.add(createFrame("frame_s_09", "sky", "sticker_frame/frame/s/frame_09.png", "sticker_frame/frame/s/frame_09.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.SIX_VERTICAL_SQUARE, 0.6666667f));
            list.add(createFrame("frame_s_10", "sky", "sticker_frame/frame/s/frame_10.png", "sticker_frame/frame/s/frame_10.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.FOUR_RIGHTTOP_SMALL_SQUARE, 0.75f));
            list.add(createFrame("frame_s_11", "sky", "sticker_frame/frame/s/frame_11.png", "sticker_frame/frame/s/frame_11.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_LEFTTBOTTOM_SMALL_SQUARE, 1.3333334f));
            list.add(createFrame("frame_s_12", "sky", "sticker_frame/frame/s/frame_12.png", "sticker_frame/frame/s/frame_12.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.TWO_BOTTOM_SMALL_SQUARE, 0.6666667f));

        } else if (shape == FrameShape.RECTANGLE) {

            list.add(createFrame("frame_r_01", "sky", "sticker_frame/frame/r/frame_01.png", "sticker_frame/frame/r/frame_01.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.ONE_SINGLE_RECTANGLE, 1.3333334f));
            list.add(createFrame("frame_r_02", "sky", "sticker_frame/frame/r/frame_02.png", "sticker_frame/frame/r/frame_02.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.TWO_HORIZONTAL_RECTANGLE, 2.6666667f));

            list.add(createFrame("frame_r_03", "sky", "sticker_frame/frame/r/frame_03.png", "sticker_frame/frame/r/frame_03.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.TWO_VERTICAL_RECTANGLE, 0.6666667f));
            list.add(createFrame("frame_r_04", "sky", "sticker_frame/frame/r/frame_04.png", "sticker_frame/frame/r/frame_04.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_HORIZONTAL_RECTANGLE, 4f));
            list.add(createFrame("frame_r_05", "sky", "sticker_frame/frame/r/frame_05.png", "sticker_frame/frame/r/frame_05.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_VERTICAL_RECTANGLE, 0.44444448f));
            list.add(createFrame("frame_r_06", "sky", "sticker_frame/frame/r/frame_06.png", "sticker_frame/frame/r/frame_06.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_LEFT_RECTANGLE, 2.6666667f));
            list.add(createFrame("frame_r_07", "sky", "sticker_frame/frame/r/frame_07.png", "sticker_frame/frame/r/frame_07.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_TOP_RECTANGLE, 0.6666667f));


            list.add(createFrame("frame_r_08", "sky", "sticker_frame/frame/r/frame_08.png", "sticker_frame/frame/r/frame_08.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.FOUR_RECTANGLE, 1.3333334f));

            list.add(createFrame("frame_r_09", "sky", "sticker_frame/frame/r/frame_09.png", "sticker_frame/frame/r/frame_09.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.SIX_VERTICAL_RECTANGLE, 0.88888896f));
            list.add(createFrame("frame_r_10", "sky", "sticker_frame/frame/r/frame_10.png", "sticker_frame/frame/r/frame_10.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.FOUR_RIGHTTOP_SMALL_RECTANGLE, 1f));
            list.add(createFrame("frame_r_11", "sky", "sticker_frame/frame/r/frame_11.png", "sticker_frame/frame/r/frame_11.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.THREE_LEFTTBOTTOM_SMALL_RECTANGLE, 1.7777779f));
            // A FULLSCREEN shape reaches neither branch, so the list stays empty after the clear
            // above.
            list.add(createFrame("frame_r_12", "sky", "sticker_frame/frame/r/frame_12.png", "sticker_frame/frame/r/frame_12.png", IconType.ASSERT, BorderFrame.BlendMode.MULTIPLY, 220, 0, 255, ShapeType.TWO_BOTTOM_SMALL_RECTANGLE, 0.88888896f));
        }

    }
}
