/*
 * ItemTouchHelper asks getMovementFlags which ways a row may move, then reports drags through
 * onMove and swipes through onSwiped. Both pass adapter positions straight to the adapter and
 * change no list here. The two flags set by the setters decide whether a long press starts a drag
 * and whether a swipe can start at all. Without them the movement flags alone never start a
 * gesture.
 */
package com.draletro.cn.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Long-press drag and swipe for an adapter implementing ItemTouchHelperAdapter. Moves and swipes
 * are handed to the adapter, which updates its list. Both are off until enabled.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;
    private boolean dragEnable;
    private boolean swipeEnable;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Grid items sit side by side, so grids also allow sideways drags, while other layout
        // managers allow only up and down. Subclasses such as FullyGridLayoutManager pass this
        // test.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Swipe directions are always reported; isItemViewSwipeEnabled alone decides whether a
        // swipe may begin.
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was made, so the drag carries on from the
        // target's position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper reads this when a long press occurs, so a change through setDragEnable
        // applies from the next press.
        return dragEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnable;
    }
}
