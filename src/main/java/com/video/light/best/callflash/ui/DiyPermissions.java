/*
 * Runs a DiyActivity's camera or record action once its permissions are held, and requests them
 * first if they are not. Request code 0 means camera and 1 means record, and
 * handlePermissionResult maps the code back so that a granted request resumes the same action.
 */
package com.video.light.best.callflash.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DiyPermissions {
    /**
     * Both arrays hold the same four permissions, so granting them for one flow also satisfies the
     * other.
     */
    private static final String[] cameraPermissions = new String[]{
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private static final String[] recordPermissions = new String[]{
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };


    static void proceedWithCamera(DiyActivity target) {

        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            target.startCamera();
            return;
        }

        // Nothing starts here. The camera starts later, and only if the result for code 0 reports
        // every permission granted.
        ActivityCompat.requestPermissions(target, cameraPermissions, 0);

    }

    static void proceedWithRecord(DiyActivity target) {

        if (PermissionUtils.hasSelfPermissions(target, recordPermissions)) {
            target.startRecord();
            return;
        }

        ActivityCompat.requestPermissions(target, recordPermissions, 1);

    }

    static void handlePermissionResult(DiyActivity target, int requestCode, int[] grantResults) {

        // Denied results and any other request code end with no action and no message.
        switch (requestCode) {
            case 0: {

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCamera();
                }

                return;

            }

            case 1: {

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startRecord();
                }

                return;

            }
        }
    }

}
