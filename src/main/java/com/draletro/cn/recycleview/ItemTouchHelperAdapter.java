package com.draletro.cn.recycleview;

/**
 * Implemented by adapters whose rows can be dragged or swiped through ItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row moved from one adapter position to another.
     */
    void onMove(int fromPosition, int toPosition);

    /**
     * The row at this adapter position was swiped away.
     */
    void onSwipe(int position);
}
