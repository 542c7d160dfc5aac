/*
 * Draws outlined text by keeping a hidden second TextView whose paint uses stroke style, and
 * drawing it underneath the normal text. The overridden hooks copy this view's text, measurement,
 * layout and layout params onto the outline view, so both render the same glyphs in the same
 * place.
 */
package video.best.libstickercamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends AppCompatTextView {
	
	private TextView strokeView = null;

	/**
	 * Requires strokeView to exist, so each constructor calls this only after creating it. Gravity
	 * is copied once here and is not synced later.
	 */
	public void setupStroke() {
		TextPaint tp = strokeView.getPaint();
		tp.setStrokeWidth(1f);
		tp.setStyle(Paint.Style.STROKE);
		strokeView.setTextColor(Color.parseColor("#888888"));
		strokeView.setGravity(getGravity());
	}

	public StrokeTextView(Context context) {
		super(context);
		strokeView = new TextView(context);
		setupStroke();
	}

	/**
	* 在super.onDraw(canvas)之前，
	*/
	@Override
	protected void onDraw(Canvas canvas) {
		// The outline is drawn first, so the filled glyphs from super.onDraw cover its inner half.
		strokeView.draw(canvas);
		super.onDraw(canvas);
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		strokeView.layout(left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Text is copied only when it differs, and a redraw is posted so the outline picks up the
		// new text.
		if (strokeView.getText() == null || !strokeView.getText().equals(getText())) {
			strokeView.setText(getText());
			postInvalidate();
		}
		strokeView.measure(widthMeasureSpec, heightMeasureSpec);
	}
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		strokeView.setLayoutParams(params);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeView = new TextView(context, attrs);
		setupStroke();
		
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		strokeView = new TextView(context, attrs, defStyle);
		setupStroke();
	}
}
