/*
 * Shows a letter-sorted list in a ListView. Each row is built in code by SortRow and reused
 * through the view's tag. getView shows a row's letter header only when getPositionForSection
 * finds that row to be the first of its letter. withPerson, fixed per adapter, decides whether
 * rows also carry the avatar and the right-hand button. Taps reach the listener with the row's
 * position.
 */
package com.draletro.cn.adapter.found;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.bean.SortModel;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;

import java.util.List;

/**
 * Friends sorted by letter: the first friend of each letter gets a letter header; each row shows
 * the avatar (back1) and name, and a "删除" button on the right.
 */
public class MyFriendsSortAdapter extends BaseAdapter {

    /**
     * Row taps report the position. The right-hand button also reports the tapped view and the
     * friend's name.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);

        /** The right-hand button was tapped; flag is the friend's name. */
        void onRightItemClick(View v, int position, String flag);
    }

    private final Context mContext;
    private final List<SortModel> list;
    private OnRecyclerViewItemClickListener listener;
    /** Rows with the avatar and the right-hand button (friends), or with the name only. */
    private final boolean withPerson;

    public MyFriendsSortAdapter(Context context, List<SortModel> list) {
        // The public constructor gives full friend rows. Subclasses may use the protected one to
        // drop the avatar and button.
        this(context, list, true);
    }

    protected MyFriendsSortAdapter(Context context, List<SortModel> list, boolean withPerson) {
        this.mContext = context;
        this.list = list;
        this.withPerson = withPerson;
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

    /** First letter (upper case) of the row at position, or 0 without one. */
    private char sectionOf(int position) {
        String letters = list.get(position).getSortLetters();
        // For example, "b..." gives 'B'. A null or empty letter gives char 0, so all such rows
        // form one group.
        return letters == null || letters.isEmpty() ? 0 : Character.toUpperCase(letters.charAt(0));
    }

    /** Position of the first row of the given letter, or -1 if no row has it. */
    public int getPositionForSection(char section) {
        // A linear scan from the top, run once per getView call. Each bind is therefore
        // proportional to the list length.
        for (int i = 0; i < getCount(); i++) {
            // Both sides are upper-cased, so 'a' and 'A' count as the same letter.
            if (sectionOf(i) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SortRow row;
        // A new row stores itself as the root's tag, and later binds fetch it from the recycled
        // view.
        if (convertView == null) {
            row = new SortRow(mContext, withPerson);
            convertView = row.root;
        } else {
            row = (SortRow) convertView.getTag();
        }
        final SortModel model = list.get(position);
        // For example, with letters A, A, B, only rows 0 and 2 show a header, because row 1 is not
        // the first A.
        boolean first = getPositionForSection(sectionOf(position)) == position;
        row.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so a recycled row's header is always current.
        row.letter.setText(model.getSortLetters());
        row.name.setText(model.getName());
        // Listeners are set on every bind because a recycled row would otherwise report the
        // position it was first bound to.
        row.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Without withPerson, neither the avatar nor the button was added to the row, so neither
        // is loaded or wired.
        if (withPerson) {
            // The avatar is loaded from back1 on every bind, replacing a recycled row's previous
            // picture.
            UIUtils.loadImgHead(mContext, model.getBack1(), row.head, true);
            row.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The name is passed as the flag.
                        listener.onRightItemClick(v, position, model.getName());
                    }
                }
            });
        }
        return convertView;
    }

    /** Row built in code: letter header above the name, with the avatar and right button when withPerson. */
    static class SortRow {
        /**
         * Views of one row, kept so getView can refill a recycled row without searching for them.
         */
        final LinearLayout root;
        final TextView letter;
        final LinearLayout content;
        final CircleImgView head;
        final TextView name;
        final TextView right;

        SortRow(Context context, boolean withPerson) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (15 * density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            letter = new TextView(context);
            letter.setBackgroundColor(0xFFF5F5F5);
            letter.setTextColor(0xFF999999);
            letter.setTextSize(13);
            letter.setPadding(pad, (int) (4 * density), pad, (int) (4 * density));
            root.addView(letter);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setBackgroundColor(0xFFFFFFFF);
            content.setPadding(pad, (int) (10 * density), pad, (int) (10 * density));
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // head is created even when not added, so the final field is never null.
            head = new CircleImgView(context);
            if (withPerson) {
                // 40 dp square avatar with a 10 dp gap before the name.
                int size = (int) (40 * density);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = (int) (10 * density);
                content.addView(head, lp);
            }
            name = new TextView(context);
            name.setTextSize(15);
            name.setTextColor(0xFF333333);
            name.setSingleLine();
            // Zero width with weight 1 lets the name take the room the avatar and button leave.
            content.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            right = new TextView(context);
            right.setText("删除");
            right.setTextSize(14);
            right.setTextColor(0xFFFF505B);
            right.setPadding(pad, 0, 0, 0);
            if (withPerson) {
                content.addView(right);
            }
            // The tag is read back in getView when this row is recycled.
            root.setTag(this);
        }
    }
}
