/*
 * Signals when a dragged item is selected and when dragging ends.
 */
package com.draletro.cn.callback;

public interface OnDragVHListener {
    /** item被选中时*/
    public void onItemSelected();
    /** 完成拖拽*/
    public void onItemFinish();
}
