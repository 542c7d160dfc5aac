// Small working replacement for leochuan's CenterSnapHelper (com.leochuan), which is not served here: snaps the
// card nearest the centre of a RecyclerView to the centre after a scroll or fling.
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
