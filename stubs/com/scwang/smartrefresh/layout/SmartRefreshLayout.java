// Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): wraps one content view;
// pulling down at its top refreshes, pulling up at its end (or scrolling to the end) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only child 0 is treated as content, and it is only translated; no header or footer view is ever
 * drawn, unlike SmartRefreshLayout, which shows a header or footer while pulling.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private float offset;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            autoLoadmoreAtEnd();
        }
    };

    // A RecyclerView content reports its scrolls directly, not only at the next draw.
    private final RecyclerView.OnScrollListener listScrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            autoLoadmoreAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        // Puts the content back at once with no animation, unlike SmartRefreshLayout, which
        // scrolls its header back into hiding.
        resetContent();
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        resetContent();
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Reaching the end of content that has been scrolled loads more without a pull. */
    private void autoLoadmoreAtEnd() {
        View content = getContent();
        if (enableAutoLoadmore && content != null && content.canScrollVertically(-1)
                && !content.canScrollVertically(1)) {
            startLoadmore();
        }
    }

    private void startRefresh() {
        if (refreshing || loading || !enableRefresh || refreshListener == null) {
            return;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (refreshing || loading || !enableLoadmore || loadmoreListener == null) {
            return;
        }
        loading = true;
        loadmoreListener.onLoadmore(this);
    }

    private void resetContent() {
        offset = 0;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        if (getContent() instanceof RecyclerView) {
            ((RecyclerView) getContent()).addOnScrollListener(listScrollWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (getContent() instanceof RecyclerView) {
            ((RecyclerView) getContent()).removeOnScrollListener(listScrollWatcher);
        }
        super.onDetachedFromWindow();
    }

    /** A pull starts when the finger has moved past the slop and the content cannot scroll that way. */
    private void startDragIfPulled(View content, float y) {
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            dragDirection = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(content, ev.getY());
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !refreshing && !loading) {
                    startDragIfPulled(content, ev.getY());
                }
                if (dragDirection != 0) {
                    // Half the finger distance, only in the pull direction.
                    offset = (ev.getY() - downY) / 2;
                    offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledEnough = Math.abs(offset) >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = dragDirection;
                dragDirection = 0;
                // The content snaps back on release even when a refresh or load-more starts,
                // whereas SmartRefreshLayout keeps its header or footer open until finishRefresh
                // or finishLoadmore.
                resetContent();
                if (pulledEnough && direction > 0) {
                    startRefresh();
                } else if (pulledEnough && direction < 0) {
                    startLoadmore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
