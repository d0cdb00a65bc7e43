// Stand-in for Umeng share (com.umeng.socialize; not served on Maven Central). It answers as if the platform app were not installed.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Holds the platform app keys; nothing here uses them, since no platform is reachable. */
public class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("QQ", new String[]{appId, appKey});
    }
}
