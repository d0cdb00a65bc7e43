// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): the served SDK needs native libraries that cannot load here.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
