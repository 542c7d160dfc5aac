/*
 * A frame view that inflates the beauty-bar layout into itself, fixes its container height and
 * wires the SeekBar to a BeautyBarSeekListener, which reports each slider value to whichever
 * BeautyBarChangedListener has been set. All three constructors run the same init, so the bar is
 * fully built before any caller can attach a listener.
 */
package video.best.libstickercamera.widget.beautyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import video.best.libstickercamera.R;

public class Beautybarview extends FrameLayout {
    private int barHeight = 150;
    private Context context;
    private SeekBar seekBar;
    private int progress;
    /**
     * Package-private so BeautyBarSeekListener can read it on each progress change; it stays null
     * until setBeautyBarChangedListener is called.
     */
    BeautyBarChangedListener changedListener;

    public Beautybarview(Context context) {
        super(context);
        init(context);
    }

    public void setBeautyBarChangedListener(BeautyBarChangedListener listener) {
        this.changedListener = listener;
    }


    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_bar, this, true);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) ((FrameLayout) findViewById(R.id.ly_container)).getLayoutParams();
        // The inflated container's params are changed in place before the view is attached, so the
        // first layout pass uses the 150-pixel height.
        flp.height = barHeight;
        seekBar = (SeekBar) findViewById(R.id.seekbar_beauty);
        seekBar.setOnSeekBarChangeListener(new BeautyBarSeekListener(this));
        // progress is never assigned, so the slider always starts at 0, and no listener exists yet
        // at this point.
        seekBar.setProgress(progress);
    }

    public interface BeautyBarChangedListener {
        void onValueChanged(int newValue);

    }

    public Beautybarview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Beautybarview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

}
