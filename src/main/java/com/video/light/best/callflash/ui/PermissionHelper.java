/*
 * Decides, for five groups of Android runtime permissions, whether to refresh a PermissionDialog's
 * state at once or ask the system for the group, and sends the system's answer back to the dialog.
 * Each request method and handlePermissionResult share one numeric request code (11 to 15) per
 * group, so the code a request sends must match the case that reads its result. On a grant, both
 * paths end in the same refresh method for that group. On a denial, the result handler picks one
 * of two dialog callbacks depending on whether the system says a rationale should be shown.
 */
package com.video.light.best.callflash.ui;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {


    /**
     * Used both to check and to request; its result (code 11) gets no rationale check and no
     * denial callback.
     */
    private static final String[] PHONE_CONTACTS_PERMISSIONS =
            {android.Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};

    private static final String[] CAMERA_AUDIO_PERMISSIONS =
            {android.Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,};


    private static final String[] CALL_PERMISSIONS =
            {android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};


    /**
     * CALL_PERMISSIONS plus ANSWER_PHONE_CALLS; this group is paired with the Api26-named dialog
     * methods.
     */
    private static final String[] CALL_ANSWER_PERMISSIONS =
            {android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS,};

    private static final String[] STORAGE_PERMISSIONS =
            {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * If every permission in the group is already held, the dialog refreshes right away and no
     * result callback follows. Otherwise the request with code 11 leads to a later call to
     * handlePermissionResult.
     */
    static void requestPhoneContacts(PermissionDialog dialog) {
        if (PermissionUtils.hasSelfPermissions(dialog.getActivity(), PHONE_CONTACTS_PERMISSIONS)) {
            dialog.refreshNotificationState();
        } else {
            dialog.requestPermissions(PHONE_CONTACTS_PERMISSIONS, 11);
        }
    }

    static void requestCameraAudio(PermissionDialog dialog) {
        if (PermissionUtils.hasSelfPermissions(dialog.getActivity(), CAMERA_AUDIO_PERMISSIONS)) {
            dialog.refreshCameraState();
        } else {
            dialog.requestPermissions(CAMERA_AUDIO_PERMISSIONS, 12);
        }
    }

    static void requestCallAnswer(PermissionDialog dialog) {
        if (PermissionUtils.hasSelfPermissions(dialog.getActivity(), CALL_ANSWER_PERMISSIONS)) {
            dialog.refreshPhoneStateApi26();
        } else {
            dialog.requestPermissions(CALL_ANSWER_PERMISSIONS, 14);
        }
    }

    static void requestCall(PermissionDialog dialog) {
        if (PermissionUtils.hasSelfPermissions(dialog.getActivity(), CALL_PERMISSIONS)) {
            dialog.refreshPhoneState();
        } else {
            dialog.requestPermissions(CALL_PERMISSIONS, 13);
        }
    }

    static void requestStorage(PermissionDialog dialog) {
        if (PermissionUtils.hasSelfPermissions(dialog.getActivity(), STORAGE_PERMISSIONS)) {
            dialog.refreshStorageState();
        } else {
            dialog.requestPermissions(STORAGE_PERMISSIONS, 15);
        }
    }


    /**
     * verifyPermissions is true only when every entry in grantResults is granted, so one denial
     * among several permissions counts as a denial of the whole group. A code outside 11 to 15
     * matches no case and does nothing.
     */
    static void handlePermissionResult(PermissionDialog dialog, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // A denial here has no follow-up, so the dialog is left as it was.
            case 11:{
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    dialog.refreshNotificationState();
                }
            }
            break;
            case 12: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    dialog.refreshCameraState();
                } else {
                    // When the system reports that no rationale is needed, for example after the
                    // user chose not to be asked again, the open callback runs; otherwise the skip
                    // callback runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(dialog, CAMERA_AUDIO_PERMISSIONS)) {
                        dialog.onCameraOpenClick();
                    } else {
                        dialog.onCameraSkipClick();
                    }
                }
            }
            break;
            case 13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    dialog.refreshPhoneState();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(dialog, CALL_PERMISSIONS)) {
                        dialog.onPhoneOpenClick();
                    } else {
                        dialog.onNotificationSkipClick();
                    }
                }
                break;
            case 14:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    dialog.refreshPhoneStateApi26();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(dialog, CALL_ANSWER_PERMISSIONS)) {
                        dialog.onPhoneOpenClickApi26();
                    } else {
                        dialog.onNotificationOpenClick();
                    }
                }
                break;
            case 15:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    dialog.refreshStorageState();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(dialog, STORAGE_PERMISSIONS)) {
                        dialog.onStorageOpenClick();
                    } else {
                        dialog.onStorageOpenClickApi26();
                    }
                }
                break;
        }
    }
}
