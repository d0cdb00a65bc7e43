/*
 * Reports an image load's result: the loaded T resource, or an error message.
 */
package com.draletro.cn.callback;

public interface ImageLoadCallback<T> {
    void onSuccess(T resource);

    void onError(String msg);
}
