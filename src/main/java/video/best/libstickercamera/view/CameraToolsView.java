package video.best.libstickercamera.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "more" panel of the camera: countdown, vignette, grid lines and tap-to-shoot buttons, each
 * an icon over a label. The camera activity wires the buttons.
 */
public class CameraToolsView extends LinearLayout {

    public LinearLayout countdownButton;
    public ImageView countdownIcon;
    public TextView countdownText;
    public LinearLayout vignetteButton;
    public ImageView vignetteIcon;
    public TextView vignetteText;
    public LinearLayout gridLineButton;
    public ImageView gridIcon;
    public TextView gridText;
    public LinearLayout tapModeButton;
    public ImageView tapModeIcon;
    public TextView tapModeText;

    public CameraToolsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        countdownButton = addButton(context, "Timer");
        countdownIcon = (ImageView) countdownButton.getChildAt(0);
        countdownText = (TextView) countdownButton.getChildAt(1);
        vignetteButton = addButton(context, "Vignette");
        vignetteIcon = (ImageView) vignetteButton.getChildAt(0);
        vignetteText = (TextView) vignetteButton.getChildAt(1);
        gridLineButton = addButton(context, "Grid");
        gridIcon = (ImageView) gridLineButton.getChildAt(0);
        gridText = (TextView) gridLineButton.getChildAt(1);
        tapModeButton = addButton(context, "Tap shoot");
        tapModeIcon = (ImageView) tapModeButton.getChildAt(0);
        tapModeText = (TextView) tapModeButton.getChildAt(1);
    }

    private LinearLayout addButton(Context context, String label) {
        LinearLayout button = new LinearLayout(context);
        button.setOrientation(VERTICAL);
        button.setGravity(Gravity.CENTER);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        button.addView(new ImageView(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        button.addView(text);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }
}
