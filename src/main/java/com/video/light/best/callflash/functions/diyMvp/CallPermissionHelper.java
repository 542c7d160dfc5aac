/*
 * Runtime-permission gate for the DIY preview: each request method calls back into the activity at
 * once when all permissions in its set are held, or else asks the system with request code 2 for
 * the basic set or 3 for the set that includes answering calls. The activity forwards the system's
 * answer to handlePermissionResult, which matches the code and calls the same callback only when
 * every result is granted.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Helper class to handle permission requests for DiyThemePreviewActivity.
 */
final class CallPermissionHelper {

    private static final String[] basicPermissions = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * The basic three plus ANSWER_PHONE_CALLS, a permission added in API 26, which is why the
     * activity uses this set only from 26 up.
     */
    private static final String[] answerPermissions = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ANSWER_PHONE_CALLS
    };

    static void requestAnswerPhonePermissions(DiyThemePreviewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, answerPermissions)) {
            activity.onAnswerPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, answerPermissions, 3);
        }
    }

    static void requestPhonePermissions(DiyThemePreviewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, basicPermissions)) {
            activity.onPhonePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, basicPermissions, 2);
        }
    }

    static void handlePermissionResult(DiyThemePreviewActivity activity,
                                        int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // verifyPermissions is false if any entry was denied, so a partial grant leaves
                // the flow stopped until the user taps apply again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPhonePermissionGranted();
                }
                break;
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onAnswerPermissionGranted();
                }
                break;
            // Other request codes are not from this helper and are ignored.
            default:
                break;
        }
    }
}
