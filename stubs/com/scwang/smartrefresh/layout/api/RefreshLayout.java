// Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): the layout as handed to the
// refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();
}
