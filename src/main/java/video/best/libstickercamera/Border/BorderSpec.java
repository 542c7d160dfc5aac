/*
 * Turns a ShapeType layout choice into a numeric shapeId and a cell count, splitCount, which
 * applyShape stores in package-visible fields. Each square constant and its rectangle twin get the
 * same pair, so shapeId alone does not tell which family was chosen. Until applyShape runs, both
 * fields hold the int default of 0.
 */
package video.best.libstickercamera.Border;

public class BorderSpec {
    /**
     * Twelve square layouts followed by twelve rectangle layouts in matching order; the leading
     * word of each name is the splitCount that applyShape assigns, e.g. SIX_VERTICAL_SQUARE gives
     * 6 and FOUR_RIGHTTOP_SMALL_SQUARE gives 4.
     */
    public static enum ShapeType {
        // for square
        ONE_SINGLE_SQUARE,

        TWO_HORIZONTAL_SQUARE,
        TWO_VERTICAL_SQUARE,
        THREE_HORIZONTAL_SQUARE,
        THREE_VERTICAL_SQUARE,
        THREE_LEFT_SQUARE,
        THREE_TOP_SQUARE,

        FOUR_SQUARE,

        SIX_VERTICAL_SQUARE,
        FOUR_RIGHTTOP_SMALL_SQUARE,
        THREE_LEFTTBOTTOM_SMALL_SQUARE,
        TWO_BOTTOM_SMALL_SQUARE,


        //for rectangle
        ONE_SINGLE_RECTANGLE,

        TWO_HORIZONTAL_RECTANGLE,
        TWO_VERTICAL_RECTANGLE,
        THREE_HORIZONTAL_RECTANGLE,
        THREE_VERTICAL_RECTANGLE,
        THREE_LEFT_RECTANGLE,
        THREE_TOP_RECTANGLE,

        FOUR_RECTANGLE,

        SIX_VERTICAL_RECTANGLE,
        FOUR_RIGHTTOP_SMALL_RECTANGLE,
        THREE_LEFTTBOTTOM_SMALL_RECTANGLE,
        TWO_BOTTOM_SMALL_RECTANGLE
    }

    /**
     * Code from 1 to 12 set by applyShape; it follows the position within the square or rectangle
     * group, not the enum ordinal, so FOUR_RECTANGLE gives 8 while its ordinal is 19.
     */
    int shapeId;
    /**
     * Number of cells in the chosen layout, one of 1, 2, 3, 4 or 6; it has no getter, so only code
     * in this package can read it.
     */
    int splitCount;

    public int getShapeId() {
        return shapeId;
    }

    /**
     * Sets both fields from shapeType alone. A null shapeType makes the switch throw
     * NullPointerException before either field changes.
     */
    public void applyShape(int width, int height, ShapeType shapeType) {
        switch (shapeType) {
            case ONE_SINGLE_SQUARE:
                shapeId = 1;
                splitCount = 1;
                break;
            case TWO_HORIZONTAL_SQUARE:
                shapeId = 2;
                splitCount = 2;
                break;
            case TWO_VERTICAL_SQUARE:
                shapeId = 3;
                splitCount = 2;
                break;
            case THREE_HORIZONTAL_SQUARE:
                shapeId = 4;
                splitCount = 3;
                break;
            case THREE_VERTICAL_SQUARE:
                shapeId = 5;
                splitCount = 3;
                break;
            case THREE_LEFT_SQUARE:
                shapeId = 6;
                splitCount = 3;
                break;
            case THREE_TOP_SQUARE:
                shapeId = 7;
                splitCount = 3;
                break;
            case FOUR_SQUARE:
                shapeId = 8;
                splitCount = 4;
                break;
            case SIX_VERTICAL_SQUARE:
                shapeId = 9;
                splitCount = 6;
                break;
            case FOUR_RIGHTTOP_SMALL_SQUARE:
                shapeId = 10;
                splitCount = 4;
                break;
            case THREE_LEFTTBOTTOM_SMALL_SQUARE:
                shapeId = 11;
                splitCount = 3;
                break;
            case TWO_BOTTOM_SMALL_SQUARE:
                shapeId = 12;
                splitCount = 2;
                break;
            // Rectangle cases repeat the square values in the same order, e.g. THREE_TOP_RECTANGLE
            // yields shapeId 7 and splitCount 3, exactly as THREE_TOP_SQUARE does.
            case ONE_SINGLE_RECTANGLE:
                shapeId = 1;
                splitCount = 1;
                break;
            case TWO_HORIZONTAL_RECTANGLE:
                shapeId = 2;
                splitCount = 2;
                break;
            case TWO_VERTICAL_RECTANGLE:
                shapeId = 3;
                splitCount = 2;
                break;
            case THREE_HORIZONTAL_RECTANGLE:
                shapeId = 4;
                splitCount = 3;
                break;
            case THREE_VERTICAL_RECTANGLE:
                shapeId = 5;
                splitCount = 3;
                break;
            case THREE_LEFT_RECTANGLE:
                shapeId = 6;
                splitCount = 3;
                break;
            case THREE_TOP_RECTANGLE:
                shapeId = 7;
                splitCount = 3;
                break;
            case FOUR_RECTANGLE:
                shapeId = 8;
                splitCount = 4;
                break;
            case SIX_VERTICAL_RECTANGLE:
                shapeId = 9;
                splitCount = 6;
                break;
            case FOUR_RIGHTTOP_SMALL_RECTANGLE:
                shapeId = 10;
                splitCount = 4;
                break;
            case THREE_LEFTTBOTTOM_SMALL_RECTANGLE:
                shapeId = 11;
                splitCount = 3;
                break;
            case TWO_BOTTOM_SMALL_RECTANGLE:
                shapeId = 12;
                splitCount = 2;
                break;
            // Every constant has its own case, so no current value lands here; if one did, both
            // fields would keep their previous values.
            default:
                break;
        }

    }
}
