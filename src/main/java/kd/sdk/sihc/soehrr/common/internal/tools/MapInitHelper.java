/*
 * Builds small maps inline.
 */
package kd.sdk.sihc.soehrr.common.internal.tools;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapInitHelper {

    private MapInitHelper() {
    }

    /** A modifiable map holding the one given entry. */
    public static <K, V> Map<K, V> ofMap(K key, V value) {
        Map<K, V> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
