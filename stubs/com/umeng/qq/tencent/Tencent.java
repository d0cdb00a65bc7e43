// Stand-in for Umeng's bundled QQ SDK (com.umeng.qq.tencent; not served on Maven Central). It answers as if QQ were not installed.
package com.umeng.qq.tencent;

import android.content.Context;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }
}
