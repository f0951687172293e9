// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served by any
// registry). Defaults come from the app's XML resource (<defaultsMap><entry><key/><value/></entry>);
// the "server" template is REMOTE_VALUES, which a run fills before the app fetches (e.g. min_version,
// dday_active) and which fetchAndActivate copies into the active values, at most once per minimum
// fetch interval.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    /** The values the (local) server holds; a run sets them. */
    public static final Map<String, String> REMOTE_VALUES = new ConcurrentHashMap<>();

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile Map<String, String> fetched;
    private volatile Map<String, String> active = new HashMap<>();
    private volatile long minimumFetchIntervalMillis = 12 * 60 * 60 * 1000L;
    private long lastFetchMillis;

    private FirebaseRemoteConfig() {
    }

    /**
     * One process-wide instance is returned with no FirebaseApp set up, whereas the library's
     * getInstance throws IllegalStateException when no default FirebaseApp is initialised.
     */
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalMillis = settings.getMinimumFetchIntervalInSeconds() * 1000L;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String key = null, value = null, tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) { key = null; value = null; }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) values.put(key, value == null ? "" : value);
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Fetches REMOTE_VALUES (unless fetched within the minimum interval) and activates them. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (this) {
            long now = System.currentTimeMillis();
            if (fetched == null || now - lastFetchMillis >= minimumFetchIntervalMillis) {
                fetched = new HashMap<>(REMOTE_VALUES);
                lastFetchMillis = now;
            }
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Tasks.forResult(changed);
        }
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        // An active value that is not a boolean string gives false here without checking defaults;
        // the library tries the key's default next.
        return value.equals("1") || value.equals("true") || value.equals("t") || value.equals("yes")
                || value.equals("y") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            // An active value that does not parse gives 0 here; the library falls back to the
            // key's default value before returning 0.
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : defaults.keySet()) if (key.startsWith(prefix)) keys.add(key);
        for (String key : active.keySet()) if (key.startsWith(prefix)) keys.add(key);
        return keys;
    }
}
