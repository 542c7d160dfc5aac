/*
 * Static permission helpers for GiftPreviewActivity. When a permission set is already held, each
 * check acts at once; otherwise it asks the system under request code 8, 9 or 10. The activity
 * continues a granted request only if it passes its results to handlePermissionResult.
 */
package com.video.light.best.callflash.functions.main;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GiftPreviewPermissions {

    /**
     * The phone set is the answer set minus ANSWER_PHONE_CALLS; the storage set covers external
     * read and write.
     */
    private static final String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS};
    private static final String[] phoneAnswerPermissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ANSWER_PHONE_CALLS};
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * With all three held it calls onPermissionDenied directly. Otherwise code 8 leads to the same
     * call once handlePermissionResult sees every permission granted.
     */
    static void checkPhonePermissions(GiftPreviewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, phonePermissions)) {
            activity.onPermissionDenied();
        } else {
            ActivityCompat.requestPermissions(activity, phonePermissions, 8);
        }
    }

    /**
     * Code 9 leads to onPermissionDeniedApi26, either now or on a full grant.
     */
    static void checkPhoneAnswerPermissions(GiftPreviewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, phoneAnswerPermissions)) {
            activity.onPermissionDeniedApi26();
        } else {
            ActivityCompat.requestPermissions(activity, phoneAnswerPermissions, 9);
        }
    }

    /**
     * Code 10 leads to onPermissionGranted, either now or on a full grant.
     */
    static void checkStoragePermissions(GiftPreviewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 10);
        }
    }

    /**
     * verifyPermissions needs every entry granted, so a single denial does nothing. A code other
     * than 8, 9 or 10 falls through the switch untouched.
     */
    static void handlePermissionResult(GiftPreviewActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 8:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPermissionDenied();
                }
                break;

            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPermissionDeniedApi26();
                }
                break;

            case 10:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPermissionGranted();
                }
                break;
        }
    }

}
