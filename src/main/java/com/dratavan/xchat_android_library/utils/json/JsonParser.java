package com.dratavan.xchat_android_library.utils.json;

import com.google.gson.Gson;

/**
 * JSON to objects and back with Gson; text that does not parse gives null.
 */
public final class JsonParser {

    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T parseJsonObject(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
