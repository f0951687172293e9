// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics; the served POMs
// do not resolve and the real one needs an initialised FirebaseApp): keeps what it is given in memory
// (the last 500 log lines and reports), sends nothing, and never reports a previous crash.
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final int KEEP = 500;

    private volatile String userId;
    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private final Deque<String> logs = new ArrayDeque<>();
    private final Deque<Throwable> exceptions = new ArrayDeque<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public boolean didCrashOnPreviousExecution() {
        return false;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }

    public void log(String message) {
        synchronized (logs) {
            if (logs.size() == KEEP) logs.removeFirst();
            logs.addLast(message);
        }
    }

    public void recordException(Throwable throwable) {
        synchronized (exceptions) {
            if (exceptions.size() == KEEP) exceptions.removeFirst();
            exceptions.addLast(throwable);
        }
    }
}
