/*
 * Creates two Android notification channels, primary and secondary, with ids and names taken from
 * a StringResolver. Each channel is created only when the NotificationManager has no channel with
 * that id, so repeated calls leave existing channels untouched.
 */
package app.beacon.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import strings.StringResolver;
import kotlin.jvm.internal.Intrinsics;

public final class ManagedChannelsCreator implements ChannelsCreator {
    public final NotificationManager manager;
    public final StringResolver stringResolver;

    public ManagedChannelsCreator(NotificationManager notificationManager, StringResolver stringResolver) {
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(stringResolver, "stringResolver");
        this.manager = notificationManager;
        this.stringResolver = stringResolver;
    }

    @Override
    public void createChannels() {
        // The primary channel is handled before the secondary. Each check re-reads the manager's
        // channel list, so the second check sees a channel the first one just created.
        createChannelIfMissing(this.stringResolver.primaryChannelId(), this.stringResolver.primaryChannelName());
        createChannelIfMissing(this.stringResolver.secondaryChannelId(), this.stringResolver.secondaryChannelName());
    }

    public final void createChannelIfMissing(String channelId, String channelName) {
        boolean exists;
        // A linear scan by id. Null entries never match. An empty list skips the loop, and the
        // first match ends the scan.
        List<NotificationChannel> notificationChannels = this.manager.getNotificationChannels();
        Intrinsics.checkNotNullExpressionValue(notificationChannels, "notificationManager.notificationChannels");
        if ((notificationChannels instanceof Collection) && notificationChannels.isEmpty()) {
            exists = false;
        } else {
            exists = false;
            Iterator<NotificationChannel> it = notificationChannels.iterator();
            while (it.hasNext()) {
                NotificationChannel channel = it.next();
                if (Intrinsics.areEqual(channel != null ? channel.getId() : null, channelId)) {
                    exists = true;
                    break;
                }
            }
        }
        if (!exists) {
            // importance 3 is the default importance level
            this.manager.createNotificationChannel(new NotificationChannel(channelId, channelName, 3));
        }
    }
}
