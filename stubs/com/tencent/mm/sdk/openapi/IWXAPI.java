// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk; not served on Maven Central). It answers as if WeChat were not installed.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
