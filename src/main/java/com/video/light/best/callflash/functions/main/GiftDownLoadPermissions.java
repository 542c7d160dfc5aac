/*
 * Checks and requests the phone, call-state and contacts permissions for the gift download screen,
 * then routes the outcome back to it. Each request method calls its callback at once if every
 * permission in its set is already held. Otherwise it asks the system with its own request code: 4
 * basic, 5 answer, 6 basic retry, 7 answer retry. The activity must pass its permission results to
 * onPermissionResult, which maps the code back to the same callback.
 */
package com.video.light.best.callflash.functions.main;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GiftDownLoadPermissions {
    private static final String[] basicPermissions = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS"};
    /**
     * Same set as the basic one plus ANSWER_PHONE_CALLS.
     */
    private static final String[] answerPermissions = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.ANSWER_PHONE_CALLS"};
    private static final String[] basicPermissionsRetry = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS"};
    private static final String[] answerPermissionsRetry = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.ANSWER_PHONE_CALLS"};

    /**
     * If everything is already granted, onPermissionGranted runs synchronously and no system
     * dialog appears.
     */
    static void requestAnswerPermissions(GiftDownLoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, answerPermissions)) {
            target.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, answerPermissions, 5);
        }
    }

    static void requestBasicPermissions(GiftDownLoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, basicPermissions)) {
            target.onPermissionGrantedLegacy();
        } else {
            ActivityCompat.requestPermissions(target, basicPermissions, 4);
        }
    }

    static void requestAnswerPermissionsRetry(GiftDownLoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, answerPermissionsRetry)) {
            // Both retry variants call the activity's denied callbacks when the permissions are
            // held, as well as after a successful retry request.
            target.onPermissionDenied();
        } else {
            ActivityCompat.requestPermissions(target, answerPermissionsRetry, 7);
        }
    }

    static void requestBasicPermissionsRetry(GiftDownLoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, basicPermissionsRetry)) {
            target.onPermissionDeniedLegacy();
        } else {
            ActivityCompat.requestPermissions(target, basicPermissionsRetry, 6);
        }
    }

    /**
     * The callback runs only when verifyPermissions reports every result granted. If any
     * permission is refused, or the code is unknown, nothing is called. For example, code 5 with
     * one denied entry leaves onPermissionGranted uncalled.
     */
    static void onPermissionResult(GiftDownLoadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionGrantedLegacy();
                }
                break;
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionGranted();
                }
                break;
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionDeniedLegacy();
                }
                break;
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
