/*
 * Bottom bar with four clickable fisheye style options, each paired with a background view that
 * marks the current choice. initViews inflates the layout into this LinearLayout and gives each
 * option its own click listener. Each listener calls setSelectedStyle, then calls the optional
 * FisheyeStyleChangeListener with its style. Calling setSelectedStyle directly moves the mark
 * without notifying anyone.
 */
package video.best.libstickercamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import video.best.libstickercamera.R;

public class CameraFisheyeBottomBar extends LinearLayout {

    /**
     * Style values passed to setSelectedStyle and to FisheyeStyleChangeListener.
     */
    public enum FisheyeStyle {
        FISHEYE_NORMAL,
        FISHEYE_BLACK,
        FISHEYE_WHITE,
        FISHEYE_BLUR;
    }

    View blackButton;
    View blurButton;
    /**
     * Null until setOnFisheyeStyleChangeListener is called; each click listener checks it before
     * notifying.
     */
    FisheyeStyleChangeListener styleListener;
    View whiteButton;
    View normalButton;

    public interface FisheyeStyleChangeListener {
        void onStyleChanged(FisheyeStyle fisheyeStyle);
    }

    public void setOnFisheyeStyleChangeListener(FisheyeStyleChangeListener styleListener) {
        this.styleListener = styleListener;
    }

    /**
     * Both constructors run initViews, so the option views are wired however the bar is created.
     */
    public CameraFisheyeBottomBar(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.bottombar_camera_fisheye, this, true);
        // The option views ly_fisheye1 to ly_fisheye4 map in order to the normal, black, white and
        // blur styles.
        this.normalButton = findViewById(R.id.ly_fisheye1);
        this.normalButton.setOnClickListener(new FisheyeNormalClickListener(this));
        this.blackButton = findViewById(R.id.ly_fisheye2);
        this.blackButton.setOnClickListener(new FisheyeBlackClickListener(this));
        this.whiteButton = findViewById(R.id.ly_fisheye3);
        this.whiteButton.setOnClickListener(new FisheyeWhiteClickListener(this));
        this.blurButton = findViewById(R.id.ly_fisheye4);
        this.blurButton.setOnClickListener(new FisheyeBlurClickListener(this));
        // The blur option is not shown even though its listener is attached.
        this.blurButton.setVisibility(View.GONE);
    }

    public CameraFisheyeBottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * First shows all four backgrounds, then hides the chosen one,
     * so exactly one is marked.
     */
    public void setSelectedStyle(FisheyeStyle fisheyeStyle) {
        // The background ids bg_fisheye1 to bg_fisheye4 follow the style order. For FISHEYE_WHITE,
        // bg_fisheye3 ends up INVISIBLE and the other three stay VISIBLE.
        findViewById(R.id.bg_fisheye1).setVisibility(View.VISIBLE);
        findViewById(R.id.bg_fisheye2).setVisibility(View.VISIBLE);
        findViewById(R.id.bg_fisheye3).setVisibility(View.VISIBLE);
        findViewById(R.id.bg_fisheye4).setVisibility(View.VISIBLE);
        switch (fisheyeStyle) {
            case FISHEYE_NORMAL:
                findViewById(R.id.bg_fisheye1).setVisibility(View.INVISIBLE);
                return;
            case FISHEYE_BLACK:
                findViewById(R.id.bg_fisheye2).setVisibility(View.INVISIBLE);
                return;
            case FISHEYE_WHITE:
                findViewById(R.id.bg_fisheye3).setVisibility(View.INVISIBLE);
                return;
            case FISHEYE_BLUR:
                findViewById(R.id.bg_fisheye4).setVisibility(View.INVISIBLE);
                return;
            // The four constants never reach this case; a null argument throws at the switch
            // instead.
            default:
                return;
        }
    }
}
