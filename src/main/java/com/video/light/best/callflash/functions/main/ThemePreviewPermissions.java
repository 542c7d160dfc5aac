/*
 * Static permission helpers for ThemePreviewActivity. When a permission set is already held, each
 * check acts at once; otherwise it asks the system under request code 20, 21 or 22. The activity
 * continues a granted request only if it passes its results to handlePermissionResult.
 */
package com.video.light.best.callflash.functions.main;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ThemePreviewPermissions {

    /**
     * The phone set is the answer set minus ANSWER_PHONE_CALLS.
     */
    private static final String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS
    };

    private static final String[] phoneAnswerPermissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ANSWER_PHONE_CALLS
    };

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * With all three held it calls hideVoiceLayout directly. Otherwise code 20 leads to the same
     * call once every permission is granted.
     */
    static void checkPhonePermissions(ThemePreviewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, phonePermissions)) {
            activity.hideVoiceLayout();
        } else {
            ActivityCompat.requestPermissions(activity, phonePermissions, 20);
        }
    }

    /**
     * Code 21 leads to onNotificationPermissionDenied, either now or on a full grant.
     */
    static void checkPhoneAnswerPermissions(ThemePreviewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, phoneAnswerPermissions)) {
            activity.onNotificationPermissionDenied();
        } else {
            ActivityCompat.requestPermissions(activity, phoneAnswerPermissions, 21);
        }
    }

    /**
     * Code 22 leads to reloadPresenter, either now or on a full grant.
     */
    static void checkStoragePermissions(ThemePreviewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.reloadPresenter();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 22);
        }
    }

    /**
     * verifyPermissions needs every entry granted, so a single denial does nothing. A code outside
     * 20 to 22 falls through the switch untouched.
     */
    static void handlePermissionResult(ThemePreviewActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {

            case 20:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.hideVoiceLayout();
                }
                break;

            case 21:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onNotificationPermissionDenied();
                }
                break;

            case 22:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.reloadPresenter();
                }
                break;
        }
    }

}
