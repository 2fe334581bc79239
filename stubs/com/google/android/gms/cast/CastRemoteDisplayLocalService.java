// Stand-in for Google Cast's remote display service, a device service that is not rebuilt here:
// it only keeps the notification settings it is given.
package com.google.android.gms.cast;

public class CastRemoteDisplayLocalService {
    private NotificationSettings mNotificationSettings;

    public static class NotificationSettings {
    }

    public void updateNotificationSettings(NotificationSettings settings) {
        mNotificationSettings = settings;
    }
}
