/*
 * Process-wide store of debug figures: a map from domain to a map from key to value. Both levels
 * keep insertion order, and both methods lock the class, so writers and readers on different
 * threads never see a half-updated map.
 */
package com.zaltevio.face.utilities.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values grouped by domain, for the debug read-out ("FPS: 12\nRTT: 80").
 */
public class Metric {
    private static final Map<String, Map<String, String>> domains = new LinkedHashMap<>();

    public static synchronized void insert(String domain, String key, String value) {
        Map<String, String> values = domains.get(domain);
        if (values == null) {
            values = new LinkedHashMap<>();
            domains.put(domain, values);
        }
        // Re-inserting a key replaces its value but keeps its first position in the read-out.
        values.put(key, value);
    }

    public static synchronized String getDomainInfo(String domain) {
        StringBuilder text = new StringBuilder();
        Map<String, String> values = domains.get(domain);
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                // Each entry ends with a newline, so FPS 12 then RTT 80 give "FPS: 12\nRTT: 80\n";
                // an unknown domain gives an empty string.
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        return text.toString();
    }
}
