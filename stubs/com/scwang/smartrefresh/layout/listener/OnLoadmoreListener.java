// Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): called when a load-more
// starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
