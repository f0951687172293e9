// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, not served by any registry): keeps
// its name, attributes and start/stop times in memory.
package com.google.firebase.perf.metrics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private volatile long startNanos = -1;
    private volatile long stopNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void start() {
        if (startNanos < 0) startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos >= 0 && stopNanos < 0) stopNanos = System.nanoTime();
    }
}
