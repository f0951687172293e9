/*
 * Models chat push payloads as value types under one abstract base: an agent reply, a chat that
 * ended, a chat inactivity notice, and a singleton for anything else. Each of the three payload
 * types has a static FACTORY. Its create reads a string map of push data. Required keys are read
 * with MapsKt.getValue, which throws when a key is absent. Optional keys are read with get and
 * yield null. The constructors then reject nulls in required fields. Equality, hashing and
 * toString work field by field, so two notifications built from the same map values compare equal.
 */
package app.beacon.notification;

import com.melvinia.beacon.internal.domain.model.BeaconNotification;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

public abstract class ChatNotification implements BeaconNotification {

    /**
     * Holds seven string fields. Of these, title, agentName and agentPhotoUrl may be null.
     */
    public static final class ChatReplyNotification extends ChatNotification {

        /**
         * One shared factory with no state. The null argument goes to the marker overload, which
         * ignores it.
         */
        public static final Factory FACTORY = new Factory(null);
        public final String action;
        public final String agentName;
        public final String agentPhotoUrl;
        public final String body;
        public final String chatId;
        public final String eventId;
        public final String title;

        public static final class Factory {
            public Factory() {
            }

            /**
             * The marker argument is not read. This overload only delegates to the no-argument
             * constructor.
             */
            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Map keys feed the fields as follows: twi_action→action, chatId→chatId,
             * eventId→eventId, twi_title→title, twi_body→body, agentDisplayName→agentName,
             * agentPhotoUrl→agentPhotoUrl. If twi_action, chatId, eventId or twi_body is absent,
             * getValue throws NoSuchElementException before any object is built. An absent
             * twi_title, agentDisplayName or agentPhotoUrl just leaves that field null.
             */
            public final ChatReplyNotification create(Map<String, String> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                return new ChatReplyNotification(MapsKt.getValue(data, "twi_action"), MapsKt.getValue(data, "chatId"), MapsKt.getValue(data, "eventId"), data.get("twi_title"), MapsKt.getValue(data, "twi_body"), data.get("agentDisplayName"), data.get("agentPhotoUrl"));
            }
        }

        public ChatReplyNotification(String action, String chatId, String eventId, String title, String body, String agentName, String agentPhotoUrl) {
            // The null goes to the base class's marker constructor, which ignores it.
            super(null);
            // Only action, chatId, eventId and body are checked. A null in any of them fails here,
            // so every instance holds non-null values for these four.
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(body, "body");
            this.action = action;
            this.chatId = chatId;
            this.eventId = eventId;
            this.title = title;
            this.body = body;
            this.agentName = agentName;
            this.agentPhotoUrl = agentPhotoUrl;
        }

        public final String getAgentName() {
            return this.agentName;
        }

        public final String getAgentPhotoUrl() {
            return this.agentPhotoUrl;
        }

        public final String getBody() {
            return this.body;
        }

        public final String getChatId() {
            return this.chatId;
        }

        public final String getEventId() {
            return this.eventId;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Returns true at once for the same reference. Otherwise the other object must be a
         * ChatReplyNotification, and all seven fields must match under Intrinsics.areEqual, which
         * treats two nulls as equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ChatReplyNotification) {
                    ChatReplyNotification chatReplyNotification = (ChatReplyNotification) obj;
                    if (Intrinsics.areEqual(this.action, chatReplyNotification.action) && Intrinsics.areEqual(this.chatId, chatReplyNotification.chatId) && Intrinsics.areEqual(this.eventId, chatReplyNotification.eventId) && Intrinsics.areEqual(this.title, chatReplyNotification.title) && Intrinsics.areEqual(this.body, chatReplyNotification.body) && Intrinsics.areEqual(this.agentName, chatReplyNotification.agentName) && Intrinsics.areEqual(this.agentPhotoUrl, chatReplyNotification.agentPhotoUrl)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the same seven fields that equals compares, so equal objects hash alike. Each step
         * adds a field's hash and multiplies by 31, except the last field, which is added without
         * multiplying. A null field adds 0.
         */
        public int hashCode() {
            String action = this.action;
            int agentPhotoUrlHash = 0;
            int result = (action != null ? action.hashCode() : 0) * 31;
            String chatId = this.chatId;
            result = (result + (chatId != null ? chatId.hashCode() : 0)) * 31;
            String eventId = this.eventId;
            result = (result + (eventId != null ? eventId.hashCode() : 0)) * 31;
            String title = this.title;
            result = (result + (title != null ? title.hashCode() : 0)) * 31;
            String body = this.body;
            result = (result + (body != null ? body.hashCode() : 0)) * 31;
            String agentName = this.agentName;
            result = (result + (agentName != null ? agentName.hashCode() : 0)) * 31;
            String agentPhotoUrl = this.agentPhotoUrl;
            if (agentPhotoUrl != null) {
                agentPhotoUrlHash = agentPhotoUrl.hashCode();
            }
            return result + agentPhotoUrlHash;
        }

        /**
         * Prints every field under the label BeaconChatReplyNotification. Null optional fields
         * appear as "null".
         */
        public String toString() {
            return "BeaconChatReplyNotification(action=" + this.action + ", chatId=" + this.chatId + ", eventId=" + this.eventId + ", title=" + this.title + ", body=" + this.body + ", agentName=" + this.agentName + ", agentPhotoUrl=" + this.agentPhotoUrl + ")";
        }
    }

    public ChatNotification() {
    }

    /**
     * Subclasses call super(null) to reach this overload. The argument is ignored.
     */
    public ChatNotification(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Fallback with no fields. INSTANCE is the one shared value the parser returns. This class
     * does not override equals, so comparisons are by identity.
     */
    public static final class UnknownNotification extends ChatNotification {
        public static final UnknownNotification INSTANCE = new UnknownNotification();

        public UnknownNotification() {
            super(null);
        }
    }

    public static final class ChatEndedNotification extends ChatNotification {

        /**
         * Shared factory with no state, built through the ignored-marker constructor.
         */
        public static final Factory FACTORY = new Factory(null);
        public final String action;
        public final String body;
        public final String chatId;

        public static final class Factory {
            public Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * All three keys, twi_action, chatId and twi_body, go through getValue. A map missing
             * any of them throws, and there are no optional keys.
             */
            public final ChatEndedNotification create(Map<String, String> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                return new ChatEndedNotification(MapsKt.getValue(data, "twi_action"), MapsKt.getValue(data, "chatId"), MapsKt.getValue(data, "twi_body"));
            }
        }

        public ChatEndedNotification(String action, String chatId, String body) {
            super(null);
            // All three fields are required, so an instance never holds a null.
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            Intrinsics.checkNotNullParameter(body, "body");
            this.action = action;
            this.chatId = chatId;
            this.body = body;
        }

        public final String getBody() {
            return this.body;
        }

        public final String getChatId() {
            return this.chatId;
        }

        /**
         * Matches only another ChatEndedNotification whose action, chatId and body are all equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ChatEndedNotification) {
                    ChatEndedNotification chatEndedNotification = (ChatEndedNotification) obj;
                    if (Intrinsics.areEqual(this.action, chatEndedNotification.action) && Intrinsics.areEqual(this.chatId, chatEndedNotification.chatId) && Intrinsics.areEqual(this.body, chatEndedNotification.body)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        /**
         * Example with field hashes of 1, 2 and 3 for action, chatId and body: (1*31 + 2)*31 + 3 =
         * 1026.
         */
        public int hashCode() {
            String action = this.action;
            int bodyHash = 0;
            int result = (action != null ? action.hashCode() : 0) * 31;
            String chatId = this.chatId;
            result = (result + (chatId != null ? chatId.hashCode() : 0)) * 31;
            String body = this.body;
            if (body != null) {
                bodyHash = body.hashCode();
            }
            return result + bodyHash;
        }

        public String toString() {
            return "BeaconChatEndedNotification(action=" + this.action + ", chatId=" + this.chatId + ", body=" + this.body + ")";
        }
    }

    /**
     * Has the same fields and map keys as ChatEndedNotification but is a separate type. Because
     * equals checks the type with instanceof, an inactivity and an ended notification are never
     * equal, even with identical fields.
     */
    public static final class ChatInactivityNotification extends ChatNotification {

        public static final Factory FACTORY = new Factory(null);
        public final String action;
        public final String body;
        public final String chatId;

        public static final class Factory {
            public Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads the same three required keys as the ended factory. Any missing key throws from
             * getValue.
             */
            public final ChatInactivityNotification create(Map<String, String> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                return new ChatInactivityNotification(MapsKt.getValue(data, "twi_action"), MapsKt.getValue(data, "chatId"), MapsKt.getValue(data, "twi_body"));
            }
        }

        public ChatInactivityNotification(String action, String chatId, String body) {
            super(null);
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            Intrinsics.checkNotNullParameter(body, "body");
            this.action = action;
            this.chatId = chatId;
            this.body = body;
        }

        public final String getBody() {
            return this.body;
        }

        public final String getChatId() {
            return this.chatId;
        }

        /**
         * Checks identity first, then the exact type, then action, chatId and body with null-safe
         * comparison.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ChatInactivityNotification) {
                    ChatInactivityNotification chatInactivityNotification = (ChatInactivityNotification) obj;
                    if (Intrinsics.areEqual(this.action, chatInactivityNotification.action) && Intrinsics.areEqual(this.chatId, chatInactivityNotification.chatId) && Intrinsics.areEqual(this.body, chatInactivityNotification.body)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        /**
         * Follows the same 31-multiplier fold as the ended type, so identical fields hash
         * identically across the two types even though equals tells them apart.
         */
        public int hashCode() {
            String action = this.action;
            int bodyHash = 0;
            int result = (action != null ? action.hashCode() : 0) * 31;
            String chatId = this.chatId;
            result = (result + (chatId != null ? chatId.hashCode() : 0)) * 31;
            String body = this.body;
            if (body != null) {
                bodyHash = body.hashCode();
            }
            return result + bodyHash;
        }

        public String toString() {
            return "BeaconChatInactivityNotification(action=" + this.action + ", chatId=" + this.chatId + ", body=" + this.body + ")";
        }
    }
}
