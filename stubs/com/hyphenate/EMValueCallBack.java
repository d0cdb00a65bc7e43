// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): the served SDK needs native libraries that cannot load here.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
