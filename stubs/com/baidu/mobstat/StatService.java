// Plain stand-in for Baidu mobstat's StatService (analytics, not served here): the call is accepted and nothing is recorded.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }
}
