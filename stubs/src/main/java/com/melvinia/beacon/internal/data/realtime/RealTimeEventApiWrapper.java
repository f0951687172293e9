// Stand-in for the support-chat SDK's realtime event payload (com.melvinia.beacon.internal.data.realtime), which no
// registry serves. Plain Java fields, so a plain Moshi reads it.
package com.melvinia.beacon.internal.data.realtime;

public final class RealTimeEventApiWrapper {
    private final Data data;

    public RealTimeEventApiWrapper(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        private final String eventId;
        private final String chatId;
        private final String action;

        public Data(String eventId, String chatId, String action) {
            this.eventId = eventId;
            this.chatId = chatId;
            this.action = action;
        }

        public String getEventId() {
            return eventId;
        }

        public String getChatId() {
            return chatId;
        }

        public String getAction() {
            return action;
        }
    }
}
