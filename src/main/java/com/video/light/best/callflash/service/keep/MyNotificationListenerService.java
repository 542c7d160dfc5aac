package com.video.light.best.callflash.service.keep;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Notification listener. Its only role is being enabled: that grants CallUtils access to the
 * active media sessions (answering through the telecom session) and is what
 * PermissionUtils.isNotificationListenerEnabled checks. Notifications themselves are ignored.
 */
public class MyNotificationListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
