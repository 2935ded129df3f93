// Stands in for Firebase Remote Config: defaults from an XML resource; with no server a fetch yields them.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>(), active = new HashMap<>();
    private Map<String, String> fetched;

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public void setDefaults(int xmlResId) {
        try (XmlResourceParser p = com.google.firebase.FirebaseApp.context.getResources().getXml(xmlResId)) {
            String key = null;
            for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                if (t != XmlPullParser.START_TAG) continue;
                if ("key".equals(p.getName())) key = p.nextText();
                else if ("value".equals(p.getName())) defaults.put(key, p.nextText());
            }
        } catch (Exception e) {
            // A bad resource throws here, unlike the real Remote Config, which logs the parse
            // error and carries on without those defaults.
            throw new IllegalArgumentException(e);
        }
    }

    // completes at once, fetching the defaults
    public Task<Void> fetch() {
        fetched = new HashMap<>(defaults);
        return new Task<>(true);
    }

    public boolean activateFetched() {
        if (fetched == null) return false;
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public String getString(String key) {
        final String v = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return v == null ? "" : v;
    }
}
