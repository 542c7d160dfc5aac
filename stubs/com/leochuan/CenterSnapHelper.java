/*
 * Plain stand-in for com.leochuan.CenterSnapHelper (not served here): snaps the nearest item to the
 * centre, as the support library's LinearSnapHelper does.
 */
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
