// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk; not served on Maven Central). It answers as if WeChat were not installed.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
