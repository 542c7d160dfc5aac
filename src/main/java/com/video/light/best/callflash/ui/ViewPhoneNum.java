/*
 * A phone keypad view that builds a dialed string from twelve keys. Inflating view_phone_num and
 * calling ButterKnife.bind fills mGridLayout and number_show through ViewPhoneNum_ViewBinding,
 * which also attaches a click listener to every key. Each onNumXClick handler first passes its
 * single character to the registered OnNumChangeListener, if there is one, then appends it to
 * number and shows the whole string in number_show. clear empties both the buffer and the display.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.video.light.best.callflash.R;

import org.obvivex.lib.util.ScreenInfoUtil;

public class ViewPhoneNum extends ConstraintLayout {

    GridLayout mGridLayout;
    TextView number_show;

    int columnCount = 3;
    int screenWidth = 0;
    private Context context;

    /**
     * Holds every character typed since creation or the last clear, in order. number_show always
     * displays this string.
     */
    StringBuffer number = new StringBuffer();

    public ViewPhoneNum(Context context) {
        super(context);
        init(context);
    }

    public ViewPhoneNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPhoneNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_phone_num, this);
        // bind must come before the lines below, which read mGridLayout and so need it to be
        // assigned.
        ButterKnife.bind(this);

        this.context = context;
        // The column count is taken from the inflated GridLayout and replaces the default of 3.
        columnCount = mGridLayout.getColumnCount();
        screenWidth = ScreenInfoUtil.getScreenWidth(this.context);

    }

    /**
     * The listener is told before the display changes, and it receives only the new character,
     * never the accumulated number.
     */
    void onNum1Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('1');
        }
        number.append("1");
        number_show.setText(number.toString());
    }

    void onNum2Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('2');
        }
        number.append("2");
        number_show.setText(number.toString());
    }

    void onNum3Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('3');
        }
        number.append("3");
        number_show.setText(number.toString());
    }

    void onNum4Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('4');
        }
        number.append("4");
        number_show.setText(number.toString());
    }

    void onNum5Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('5');
        }
        number.append("5");
        number_show.setText(number.toString());
    }

    void onNum6Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('6');
        }
        number.append("6");
        number_show.setText(number.toString());
    }

    void onNum7Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('7');
        }
        number.append("7");
        number_show.setText(number.toString());
    }

    void onNum8Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('8');
        }
        number.append("8");
        number_show.setText(number.toString());
    }

    void onNum9Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('9');
        }
        number.append("9");
        number_show.setText(number.toString());
    }

    void onNum0Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('0');
        }
        number.append("0");
        number_show.setText(number.toString());
    }

    /**
     * Key 10 enters '*'.
     */
    void onNum10Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('*');
        }
        number.append("*");
        number_show.setText(number.toString());
    }

    /**
     * Key 11 enters '#'.
     */
    void onNum11Click() {
        if (null != numChangeListener) {
            numChangeListener.onNumChanged('#');
        }
        number.append("#");
        number_show.setText(number.toString());
    }

    /**
     * Clearing does not notify the OnNumChangeListener, so a listener that tracks the number
     * itself must be reset separately.
     */
    public void clear() {
        number.delete(0, number.length());
        number_show.setText("");
    }

    public interface OnNumChangeListener {
        void onNumChanged(char num);
    }

    /**
     * Holds at most one listener; a new setOnNumChangeListener call replaces the previous one, and
     * null disables notifications.
     */
    private OnNumChangeListener numChangeListener;

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.numChangeListener = onNumChangeListener;
    }
}
