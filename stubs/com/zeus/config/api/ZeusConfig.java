package com.zeus.config.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Zeus SDK's remote config: every entry is 0 until a test puts it in ints.
 */
public class ZeusConfig {
    private static final ZeusConfig instance = new ZeusConfig();
    public final Map<String, Integer> ints = new HashMap<String, Integer>();

    public static ZeusConfig getInstance() {
        return instance;
    }

    public int getInt(String key) {
        Integer value = ints.get(key);
        return value == null ? 0 : value;
    }
}
