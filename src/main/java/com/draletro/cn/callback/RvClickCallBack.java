/*
 * Passes item clicks and long presses with the view and its position.
 */
package com.draletro.cn.callback;

import android.view.View;

public interface RvClickCallBack {
    void onitem(View view,int position);
    void onlong(View view,int position);
}
