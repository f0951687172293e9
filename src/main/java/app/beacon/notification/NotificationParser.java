/*
 * Turns a push data map into a ChatNotification by dispatching on its twi_action value to the
 * matching factory. When the action is absent or unrecognised, it returns the UnknownNotification
 * singleton.
 */
package app.beacon.notification;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationParser {
    public final ChatNotification parse(Map<String, String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String action = data.get("twi_action");
        if (action != null) {
            int hashCode = action.hashCode();
            // Each branch first compares action.hashCode() with a fixed value, then confirms with
            // equals, so only an exact string match selects a factory. A matched factory can still
            // throw if its required keys are missing.
            if (hashCode != -1404909440) {
                if (hashCode != -1115135538) {
                    if (hashCode == 1946001700 && action.equals("BEACON_CHAT_AGENT_REPLY")) {
                        return ChatNotification.ChatReplyNotification.FACTORY.create(data);
                    }
                } else if (action.equals("BEACON_CHAT_ENDED")) {
                    return ChatNotification.ChatEndedNotification.FACTORY.create(data);
                }
            } else if (action.equals("BEACON_CHAT_INACTIVITY")) {
                return ChatNotification.ChatInactivityNotification.FACTORY.create(data);
            }
        }
        return ChatNotification.UnknownNotification.INSTANCE;
    }
}
