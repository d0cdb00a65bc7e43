/*
 * Builds a looping gallery of combo cards for a ViewPager. getCount reports a fixed large page
 * count whenever combos exist. instantiateItem maps each page to a combo by position modulo the
 * list size and builds a fresh card in code: picture, name and price. The card's tap handler
 * passes that combo's activity id to the callback.
 */
package com.draletro.cn.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.bean.HomeHead;
import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * Combo (set meal) cards in a looping gallery pager: picture, name and price. The page count is
 * very large and page i shows combo i % size, so the pager can start in the middle and swipe
 * either way. Tapping a card reports the combo's activity id.
 */
public class ViewPagerAdapter extends PagerAdapter {

    public interface OnItemCallBack {
        void onItem(String id);
    }

    /**
     * Fixed page count reported whenever at least one combo exists.
     */
    private static final int LOOP_COUNT = 10000;

    private final Context mContext;
    private final List<HomeHead.setMeal> list;
    private final OnItemCallBack callBack;

    public ViewPagerAdapter(Context context, List<HomeHead.setMeal> list, OnItemCallBack callBack) {
        this.mContext = context;
        this.list = list;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // An empty or null list gives zero pages, so instantiateItem is never asked to divide by a
        // size of zero.
        return list == null || list.isEmpty() ? 0 : LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 combos, page 5000 shows 5000 % 3 = 2, the third combo.
        final HomeHead.setMeal meal = list.get(position % list.size());
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xFFFFFFFF);

        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 lets the picture fill whatever card height the name and price
        // lines leave.
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        UIUtils.loadImg(mContext, meal.getGoods_img(), image);

        int pad = (int) (8 * density);
        TextView name = new TextView(mContext);
        name.setText(meal.getGoods_name());
        name.setTextSize(14);
        name.setTextColor(0xFF333333);
        name.setSingleLine();
        name.setPadding(pad, pad, pad, 0);
        card.addView(name);

        TextView price = new TextView(mContext);
        // The price is shown after a yuan sign, exactly as getPrice returns it.
        price.setText("¥" + meal.getPrice());
        price.setTextSize(14);
        price.setTextColor(0xFFFF505B);
        price.setGravity(Gravity.START);
        price.setPadding(pad, pad / 2, pad, pad);
        card.addView(price);

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // meal is captured per card, so each card reports its own combo even though
                    // pages are built on demand.
                    callBack.onItem(meal.getActivity_id());
                }
            }
        });
        // The card fills the whole page.
        container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cards are not cached. A page that returns is built again by instantiateItem.
        container.removeView((View) object);
    }
}
