// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics /
// play-services-measurement-api; the real one starts the measurement service and needs google-services
// set-up): keeps the user id, user properties and the last 500 events in memory and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final int KEEP = 500;

    private volatile String userId;
    private final Map<String, String> userProperties = new ConcurrentHashMap<>();
    private final Deque<Object[]> events = new ArrayDeque<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            if (events.size() == KEEP) events.removeFirst();
            events.addLast(new Object[] {name, params == null ? null : new Bundle(params)});
        }
    }
}
