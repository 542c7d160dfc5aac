package com.video.light.best.callflash.ui;

/**
 * Permission results of ThemeFragment. The fragment requests no permission of its own, so there is
 * no pending request to hand a result on to.
 */
final class ThemeFragmentPermissionsDispatcher {
    private ThemeFragmentPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(ThemeFragment target, int requestCode, int[] grantResults) {
    }
}
