// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.adobe.marketing.mobile.util;

import java.util.Map;

/** Plain lookups in an event's data map: the default when the map, the key or a value of the right type is missing. */
public final class DataReader {
    private DataReader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> optTypedMap(Class<T> type, Map<String, ?> map, String key, Map<String, T> fallback) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Map ? (Map<String, T>) value : fallback;
    }

    public static String optString(Map<String, ?> map, String key, String fallback) {
        Object value = map == null ? null : map.get(key);
        return value instanceof String ? (String) value : fallback;
    }

    public static int optInt(Map<String, ?> map, String key, int fallback) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }
}
