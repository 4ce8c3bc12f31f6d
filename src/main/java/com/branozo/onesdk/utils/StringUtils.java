package com.branozo.onesdk.utils;

import java.util.HashMap;
import java.util.Map;

public class StringUtils {

    /**
     * Turns "a=1&b=2" into a map; each pair is split at its first '=', so values may hold '='.
     */
    public static Map<String, String> link2Map(String link) {
        Map<String, String> map = new HashMap<>();
        for (String pair : link.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }
}
