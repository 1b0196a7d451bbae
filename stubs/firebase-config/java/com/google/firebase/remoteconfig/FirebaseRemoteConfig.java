// Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfig, which the registry does
// not serve. Its values are the project's Remote Config template as the stand-in's console holds it,
// stubs/data/remote-config.json (Firebase's template form: parameters.<key>.defaultValue.value),
// read once as the real class reads its activated values; a key the template lacks reads as
// Firebase's static default, as the real class answers for a key it has no value for.
package com.google.firebase.remoteconfig;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private JSONObject parameters;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public long getLong(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_LONG : Long.parseLong(value);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_BOOLEAN : Boolean.parseBoolean(value);
    }

    private synchronized String value(String key) {
        if (parameters == null) parameters = template();
        JSONObject parameter = parameters.optJSONObject(key);
        JSONObject value = parameter == null ? null : parameter.optJSONObject("defaultValue");
        return value == null ? null : value.optString("value", null);
    }

    /** The template's parameters, from stubs/data (the system property stubs.data.dir, else the working folder or a parent); none without one. */
    private static JSONObject template() {
        String prop = System.getProperty("stubs.data.dir");
        Path dir = prop != null ? Paths.get(prop) : null;
        for (Path p = Paths.get("").toAbsolutePath(); dir == null && p != null; p = p.getParent()) {
            if (Files.isRegularFile(p.resolve("stubs/data/remote-config.json"))) dir = p.resolve("stubs/data");
        }
        try {
            Path file = dir == null ? null : dir.resolve("remote-config.json");
            if (file == null || !Files.isRegularFile(file)) return new JSONObject();
            JSONObject parameters = new JSONObject(Files.readString(file, StandardCharsets.UTF_8)).optJSONObject("parameters");
            return parameters == null ? new JSONObject() : parameters;
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
