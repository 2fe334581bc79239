/*
 * Defers applying notification settings: the service and settings are captured at construction and
 * passed to updateNotificationSettings each time run is called, on whatever thread runs it.
 */
package com.google.android.gms.cast;

final class NotificationSettingsRunnable implements Runnable {
    private CastRemoteDisplayLocalService service;
    private CastRemoteDisplayLocalService.NotificationSettings settings;

    NotificationSettingsRunnable(CastRemoteDisplayLocalService mService, CastRemoteDisplayLocalService.NotificationSettings mSettings) {
        service = mService;
        settings = mSettings;
    }

    // Applies the notification settings to the service when run.
    @Override
    public final void run() {
        service.updateNotificationSettings(settings);
    }
}
