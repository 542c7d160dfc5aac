package com.video.light.best.callflash.service.keep;

import android.service.notification.NotificationListenerService;

/**
 * Notification access for the app. While the user has granted it, CallUtils may reach the phone
 * app's media session and answer a ringing call through it.
 */
public class MyNotificationListenerService extends NotificationListenerService {
}
