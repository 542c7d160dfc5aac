/*
 * Bottom bar of image buttons: one mirror action and six layout modes numbered 1 to 6. Each button
 * has its own click listener. A mode listener reports its number to the optional
 * CameraStyleListener, then calls setCurBottomBarMode, which resets all mode icons and shows the
 * selected drawable on the chosen one. The mirror button only notifies the listener and changes no
 * icon.
 */
package video.best.libstickercamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import video.best.libstickercamera.R;

public class CameraMirrorBottomBar extends LinearLayout {
    /**
     * Package-visible so the click listeners can reach it; null until setCameraStyleListener is
     * called.
     */
    CameraStyleListener styleListener;

    private ImageView fourButton;
    private ImageView lrButton;
    private ImageView lrThinButton;
    private ImageView mirrorButton;
    private ImageView tbButton;
    private ImageView threeButton;
    private ImageView tbInvertedButton;

    public CameraMirrorBottomBar(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.view_camera_mirror_bottom_bar, this, true);
        this.mirrorButton = (ImageView) findViewById(R.id.img_camera_mirror);
        this.lrButton = (ImageView) findViewById(R.id.img_camera_lr);
        this.tbButton = (ImageView) findViewById(R.id.img_camera_tb);
        this.lrThinButton = (ImageView) findViewById(R.id.img_camera_lr_thin);
        this.threeButton = (ImageView) findViewById(R.id.img_camera_three);
        this.fourButton = (ImageView) findViewById(R.id.img_camera_four);
        this.tbInvertedButton = (ImageView) findViewById(R.id.img_camera_tb_inverted);
        // Each button gets its own listener holding this bar. The mirror listener calls
        // onMirrorClick instead of reporting a mode.
        this.mirrorButton.setOnClickListener(new MirrorButtonClickListener(this));
        this.lrButton.setOnClickListener(new LrModeClickListener(this));
        this.tbButton.setOnClickListener(new TbModeClickListener(this));
        this.lrThinButton.setOnClickListener(new LrThinModeClickListener(this));
        this.threeButton.setOnClickListener(new ThreeModeClickListener(this));
        this.fourButton.setOnClickListener(new FourModeClickListener(this));
        this.tbInvertedButton.setOnClickListener(new TbInvertedModeClickListener(this));
    }

    public void setCameraStyleListener(CameraStyleListener styleListener) {
        this.styleListener = styleListener;
    }

    /**
     * Mode numbers match the click listeners: 1 lr, 2 tb, 3 lr_thin, 4 three, 5 four, 6
     * tb_inverted. Any other value, such as 0, leaves every icon in its unselected form after the
     * reset.
     */
    public void setCurBottomBarMode(int mode) {
        resetIcons();
        if (mode == 1) {
            this.lrButton.setImageResource(R.drawable.img_camera_tool_lr_select);
        } else if (mode == 2) {
            this.tbButton.setImageResource(R.drawable.img_camera_tool_tb_select);
        } else if (mode == 3) {
            this.lrThinButton.setImageResource(R.drawable.img_camera_tool_lr_thin_select);
        } else if (mode == 4) {
            this.threeButton.setImageResource(R.drawable.img_camera_tool_three_select);
        } else if (mode == 5) {
            this.fourButton.setImageResource(R.drawable.img_camera_tool_four_select);
        } else if (mode == 6) {
            this.tbInvertedButton.setImageResource(R.drawable.img_camera_tool_tb_inverted_select);
        }
    }

    /**
     * Puts the unselected drawable back on all six mode buttons; the mirror button's icon is not
     * touched.
     */
    public void resetIcons() {
        this.lrButton.setImageResource(R.drawable.img_camera_tool_lr);
        this.tbButton.setImageResource(R.drawable.img_camera_tool_tb);
        this.lrThinButton.setImageResource(R.drawable.img_camera_tool_lr_thin);
        this.threeButton.setImageResource(R.drawable.img_camera_tool_three);
        this.fourButton.setImageResource(R.drawable.img_camera_tool_four);
        this.tbInvertedButton.setImageResource(R.drawable.img_camera_tool_tb_inverted);
    }

    public CameraMirrorBottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public interface CameraStyleListener {
        /**
         * Sent for the mirror button, with no mode number.
         */
        void onMirrorClick();

        /**
         * Receives the mode number, 1 to 6, before the bar updates its icons.
         */
        void onModeSelected(int i);
    }

}
