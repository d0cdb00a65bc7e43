package com.draletro.cn.adapter.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draletro.cn.bean.SortModel;

import java.util.List;

/**
 * Open cities sorted by letter: the first city of each letter gets a letter header; tapping a
 * row reports onItemClick. Rows have no right-hand button, so onRightItemClick is not called.
 */
public class OpenCityAdapter extends BaseAdapter {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);

        void onRightItemClick(View v, int position, String targetView);
    }

    private final Context mContext;
    private final List<SortModel> list;
    private OnRecyclerViewItemClickListener listener;

    public OpenCityAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private char sectionOf(int position) {
        String letters = list.get(position).getSortLetters();
        return letters == null || letters.isEmpty() ? 0 : Character.toUpperCase(letters.charAt(0));
    }

    /** Position of the first city of the given letter, or -1 if none. */
    private int getPositionForSection(char section) {
        for (int i = 0; i < getCount(); i++) {
            if (sectionOf(i) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyFriendsSortAdapter.SortRow row;
        if (convertView == null) {
            row = new MyFriendsSortAdapter.SortRow(mContext, false, false);
            convertView = row.root;
        } else {
            row = (MyFriendsSortAdapter.SortRow) convertView.getTag();
        }
        SortModel model = list.get(position);
        boolean first = getPositionForSection(sectionOf(position)) == position;
        row.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        row.letter.setText(model.getSortLetters());
        row.name.setText(model.getName());
        row.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
