// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): a RecyclerView
// adapter that inflates one row layout, binds each item through convert() and can show a header;
// binding the last row asks the load-more listener for more until loadMoreEnd().
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts an optional header row ahead of the items; that row is one LinearLayout holding every view
 * passed to addHeaderView. Each item row is bound through convert. Binding the last row calls the
 * load-more listener, posted when a RecyclerView was given, unless loadMoreEnd was called or a
 * request is still open.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int HEADER_VIEW = 0x111;
    private static final int ITEM_VIEW = 0x222;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout headerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnd;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerLayout.addView(header);
            notifyItemInserted(0);
        } else {
            headerLayout.addView(header);
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    /** No more pages: the last row no longer asks for more. */
    public void loadMoreEnd() {
        // No footer appears after this; the library's loadMoreEnd() shows an end-of-list footer by
        // default.
        loading = false;
        loadMoreEnd = true;
    }

    public void replaceData(List<T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        loading = false;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return headerLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? HEADER_VIEW : ITEM_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return (K) new BaseViewHolder(headerLayout);
        }
        View row = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return (K) new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == HEADER_VIEW) {
            return;
        }
        convert(holder, mData.get(position - getHeaderCount()));
        if (position == getItemCount() - 1) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || loadMoreEnd || loading) {
            return;
        }
        loading = true;
        if (recyclerView != null) {
            // Not from inside the bind pass, so the listener may change the data.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            loadMoreListener.onLoadMoreRequested();
        }
    }
}
