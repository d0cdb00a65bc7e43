/*
 * Builds single-column option pickers with the pickerview library. Each factory preselects the
 * first row, styles the cancel and submit buttons, and fills one column of labels. When the user
 * confirms, it hands the caller the item at the chosen row index through a callback. Labels are
 * added in list order, so row i always maps to element i.
 */
package com.draletro.cn.util;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.draletro.cn.R;
import com.draletro.cn.bean.seller.Trade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickerUtils implements Serializable {

    /**
     * 条件选择器
     */
    public static OptionsPickerView getAddPicker(Context con, ArrayList<String> data, PickerCallback callback) {
        // options1 is the row index in the only filled column. Null or empty data produces no
        // callback.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(con, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (data != null && data.size() > 0) {
                    String item = data.get(options1);
                    callback.onClick(item);
                }
            }
        }).setSelectOptions(0)
                .setCancelColor(con.getResources().getColor(R.color.text_99))
                .setSubmitColor(con.getResources().getColor(R.color.main_color))
                .isCenterLabel(true)
                .build();
        // Null second and third lists leave a single non-linked column showing the strings as
        // given.
        pvOptions.setNPicker(data, null, null);
        return pvOptions;
    }

    public interface PickerCallback {
        void onClick(String item);
    }


    /**
     * Trade 选择器，按 trade_name 显示
     */
    public static OptionsPickerView getSelTtade(Context con, List<Trade> data, TradeCallback callback) {
        // Row i shows data.get(i).trade_name, so selecting row 2 hands back data.get(2).
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(con, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (data != null && data.size() > 0) {
                    Trade trade = data.get(options1);
                    callback.onClick(trade);
                }
            }
        }).setSelectOptions(0)
                .setCancelColor(con.getResources().getColor(R.color.text_99))
                .setSubmitColor(con.getResources().getColor(R.color.main_color))
                .isCenterLabel(true)
                .build();

        // Labels are set only for a non-empty list; otherwise the picker is built with no options.
        if (data != null && data.size() > 0) {
            List<String> stringList = new ArrayList<>();
            for (Trade trade : data) {
                stringList.add(trade.trade_name);
            }

            pvOptions.setNPicker(stringList, null, null);
        }

        return pvOptions;
    }

    public interface TradeCallback {
        void onClick(Trade trade);
    }

    /**
     * 充值方式
     */
    public static OptionsPickerView getSelReCharge(Context con, List<String> data, PickerCallback callback) {
        // This listener indexes data without a size check, so data must be non-null. Its submit
        // button uses text_33 rather than main_color.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(con, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = data.get(options1);
                callback.onClick(str);
            }
        }).setSelectOptions(0)
                .setCancelColor(con.getResources().getColor(R.color.text_99))
                .setSubmitColor(con.getResources().getColor(R.color.text_33))
                .isCenterLabel(true)
                .build();
        pvOptions.setNPicker(data, null, null);
        return pvOptions;
    }


}
