/*
 * Gates SettingFragment's settings reload behind camera and microphone permissions:
 * requestCameraPermission reloads at once when both are held and otherwise asks for them, and
 * onRequestPermissionsResult reloads once the answer arrives.
 */
package com.video.light.best.callflash.ui;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {

    private final static String[] CAMERA_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    };

    static void requestCameraPermission(SettingFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(),
                CAMERA_PERMISSIONS)) {
            fragment.reloadSettings();
        } else {
            // Request code 16 must match the check in onRequestPermissionsResult, which ignores
            // every other code.
            fragment.requestPermissions(CAMERA_PERMISSIONS, 16);
        }
    }

    static void onRequestPermissionsResult(SettingFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != 16) {
            return;
        }

        // Reloads only when every requested permission was granted; a partial or full denial
        // leaves the settings as they were.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.reloadSettings();
        }
    }

}
