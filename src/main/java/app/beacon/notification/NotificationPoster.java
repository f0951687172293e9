/*
 * Posts, cancels and looks up notifications by integer id through the Android NotificationManager.
 * Posting first checks getAreNotificationsEnabled. When allowed, it asks the ChannelsCreator for
 * channels right before notify, so channel creation runs on every post.
 */
package app.beacon.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPoster {
    public final ChannelsCreator channelsCreator;
    public final NotificationManager manager;

    public NotificationPoster(NotificationManager notificationManager, ChannelsCreator channelsCreator) {
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(channelsCreator, "notificationChannelsCreator");
        this.manager = notificationManager;
        this.channelsCreator = channelsCreator;
    }

    public final boolean getAreNotificationsEnabled() {
        // Below API 24 areNotificationsEnabled is not available, so older devices always count as
        // enabled.
        if (Build.VERSION.SDK_INT < 24 || this.manager.areNotificationsEnabled()) {
            return true;
        }
        return false;
    }

    public final void cancel(int id) {
        this.manager.cancel(id);
    }

    public final void post(int id, Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        // When notifications are disabled, neither channels nor the notification are created and
        // the call returns silently. Creating channels before notify ensures the target channel
        // exists on API 26 and later.
        if (getAreNotificationsEnabled()) {
            this.channelsCreator.createChannels();
            this.manager.notify(id, notification);
        }
    }

    /**
     * Returns the first active notification whose id matches; tags are ignored. Below API 23 it
     * always returns null, because getActiveNotifications requires that level. Example: with
     * active ids 5 and 7, asking for 7 returns the second entry's Notification, while asking for 9
     * scans both and returns null.
     */
    public final Notification getActiveNotification(int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarNotification[] activeNotifications = this.manager.getActiveNotifications();
            Intrinsics.checkNotNullExpressionValue(activeNotifications, "notificationManager.activeNotifications");
            int length = activeNotifications.length;
            int index = 0;
            StatusBarNotification statusBarNotification;
            while (true) {
                if (index >= length) {
                    statusBarNotification = null;
                    break;
                }
                statusBarNotification = activeNotifications[index];
                Intrinsics.checkNotNullExpressionValue(statusBarNotification, "it");
                if (statusBarNotification.getId() == id) {
                    break;
                }
                index++;
            }
            if (statusBarNotification == null) {
                return null;
            }
            return statusBarNotification.getNotification();
        }
        return null;
    }
}
