package video.best.libstickercamera.activity;

import android.view.View;

import org.obvivex.lib.resource.RadioItem;

import video.best.libstickercamera.Border.BorderSpec;
import video.best.libstickercamera.util.CameraConfig;
import video.best.libstickercamera.view.radioview.CameraRadioView;

/**
 * 改变拍摄页面比例
 */
class RadioRatioListener implements CameraRadioView.OnCameraRadioViewItemClickListener {
    final TemplateStickerCameraActivity activity;

    RadioRatioListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, RadioItem item) {
        this.activity.borderType = BorderSpec.ShapeType.ONE_SINGLE_SQUARE;
        this.activity.borderSpec.applyShape(activity.screenWidth, activity.screenHeight, activity.borderType);
        CameraConfig.setBorder(this.activity.borderType);
        String name = item.getName();
        int c;
        // Java compiles a switch on a String as a hashCode switch followed by equals(), which
        // guards against hash collisions. Any name that matches none of the cases maps to -1.
        switch (name.hashCode()) {
            case -969958236:
                if (name.equals("radio_4_3")) {
                    c=1;
                    break;
                }
                c=-1;
                break;
            case -969961121:
                if (name.equals("radio_1_1")) {
                    c=2;
                    break;
                }
                c=-1;
                break;
            case -4061597:
                if (name.equals("radio_16_9")) {
                    c=0;
                    break;
                }
                c=-1;
                break;
            default:
                c=-1;
        }
        // Indices 0, 1 and 2 are the 16:9, 4:3 and 1:1 ratios. Any other item name is treated as a
        // border template and is looked up by its position.
        switch (c) {
            case 0:
                activity.switchToFullscreen();
                break;
            case 1:
                activity.switchToRatio43();
                break;
            case 2:
                activity.switchToSquareRatio();
                break;
            default:
                activity.applyBorderTemplate(position);
                break;
        }
    }
}
