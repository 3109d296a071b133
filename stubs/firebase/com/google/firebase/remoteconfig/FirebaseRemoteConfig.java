// Stand-in for Firebase Remote Config (not served here): the "fetched" values come from a
// java.util.Properties file whose path is the system property remoteconfig.settings; with no
// property set nothing is fetched. getString answers the file's value, else the default the
// app set, else "". The file is read on each fetch and each getString, so it may be set or
// changed at any time.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final String SETTINGS_PROPERTY = "remoteconfig.settings";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private Properties activated;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    // Fetches read a local file, so no fetch interval applies.
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), entry.getValue().toString());
        }
        return Tasks.forResult(null);
    }

    // The returned Tasks are complete; listeners added to them run on the main thread.
    public Task<Void> fetch() {
        try {
            readSettings();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    // Succeeds with true when the file's values differ from those of the last activation.
    public synchronized Task<Boolean> fetchAndActivate() {
        try {
            Properties fetched = readSettings();
            boolean changed = !fetched.equals(activated);
            activated = fetched;
            return Tasks.forResult(changed);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        try {
            String value = readSettings().getProperty(key);
            if (value != null) {
                return value;
            }
        } catch (IOException e) {
            // Nothing fetched: fall back to the defaults.
        }
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    private static Properties readSettings() throws IOException {
        String path = System.getProperty(SETTINGS_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("Remote Config fetch failed: no settings file (system property " + SETTINGS_PROPERTY + " is not set)");
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        }
        return properties;
    }
}
