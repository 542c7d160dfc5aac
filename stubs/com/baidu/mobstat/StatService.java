// Plain stand-in for Baidu mobile statistics (com.baidu.mobstat), which is not served here: the app only starts
// the statistics session; nothing is collected or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void start(Context context) {
    }
}
