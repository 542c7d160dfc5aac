/*
 * Puts two ThemeGalleryActivity refresh actions behind runtime phone permissions. If the
 * permissions are already held, the refresh runs at once. Otherwise the refresh is parked in a
 * static field and a system request is made. The activity's permission result must be passed to
 * handlePermissionResult, which runs the parked refresh only when every result is granted and
 * clears it either way. Request code 18 pairs with the call set and 19 with the answer set.
 */
package com.video.light.best.callflash.functions.main;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class ThemeGalleryPermissionHelper {
	
	private static final String[] callPermissions = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS"};
	/**
	 * The call set plus ANSWER_PHONE_CALLS; refreshItemApi26 waits on this set.
	 */
	private static final String[] answerPermissions = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.ANSWER_PHONE_CALLS"};
	/**
	 * At most one pending action exists per request code; a second request made before the result
	 * arrives replaces the first.
	 */
	private static permissions.dispatcher.GrantableRequest callPermissionAction;
	private static permissions.dispatcher.GrantableRequest answerPermissionAction;

	static void requestAnswerPermission(ThemeGalleryActivity target, int callFlashId) {
		if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, answerPermissions)) {
			target.refreshItemApi26(callFlashId);
		} else {
			answerPermissionAction = new AnswerPermissionAction(target, callFlashId);
			ActivityCompat.requestPermissions(target, answerPermissions, 19);
		}
	}

	static void requestCallPermission(ThemeGalleryActivity target, int callFlashId) {
		if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, callPermissions)) {
			target.refreshItem(callFlashId);
		} else {
			callPermissionAction = new CallPermissionAction(target, callFlashId);
			ActivityCompat.requestPermissions(target, callPermissions, 18);
		}
	}

	static void handlePermissionResult(ThemeGalleryActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 18:
				// The null check skips granting when no action is pending.
				if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults) && callPermissionAction != null) {
					callPermissionAction.grant();
				}
				// Cleared whether granted or denied, so a later result for code 18 cannot replay
				// this refresh.
				callPermissionAction = null;
				return;
			case 19:
				if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults) && answerPermissionAction != null) {
					answerPermissionAction.grant();
				}
				answerPermissionAction = null;
				return;
			default:
				return;
		}
	}

	private final static class AnswerPermissionAction implements permissions.dispatcher.GrantableRequest {
		/**
		 * 画廊界面的弱引用
		 */
		private final WeakReference<ThemeGalleryActivity> activityRef;
		/**
		 * 通话界面id
		 */
		private final int callFlashId;

		@Override
		public void grant() {
			// The weak reference lets a finished activity be collected; if it has been, the grant
			// is dropped silently.
			ThemeGalleryActivity target1 = activityRef.get();
			if (target1 != null) {
				//刷新画廊界面
				target1.refreshItemApi26(callFlashId);
			}
		}

		/**
		 * @param target 画廊界面
		 * @param callFlashId 通话界面id
		 */
		private AnswerPermissionAction(ThemeGalleryActivity target, int callFlashId) {
			activityRef = new WeakReference<>(target);
			this.callFlashId = callFlashId;
		}
	}

	private final static class CallPermissionAction implements permissions.dispatcher.GrantableRequest {
		/**
		 * 画廊界面的弱引用
		 */
		private final WeakReference<ThemeGalleryActivity> activityRef;
		/**
		 * 通话界面id
		 */
		private final int callFlashId;

		@Override
		public void grant() {
			ThemeGalleryActivity target = activityRef.get();
			if (target != null) {
				//刷新画廊界面
				target.refreshItem(callFlashId);
			}
		}

		/**
		 * @param target 画廊界面
		 * @param callFlashId 通话界面id
		 */
		private CallPermissionAction(ThemeGalleryActivity target, int callFlashId) {
			activityRef = new WeakReference<>(target);
			this.callFlashId = callFlashId;
		}
	}
}
