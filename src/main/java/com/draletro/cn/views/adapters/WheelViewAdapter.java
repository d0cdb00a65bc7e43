package com.draletro.cn.views.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a wheel view
 */
public interface WheelViewAdapter {
    /**
     * 获取项目的数量
     *
     * @return 项目的数量
     */
    public int getItemsCount();

    /**
     * 根据指定的索引获取项目视图
     *
     * @param index The item index
     * @return wheelview项目视图
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取空项目视图
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 在更改底层数据时，注册将由适配器调用数据集观察器
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册以前通过{@link #registerDataSetObserver}注册的数据集观察者
     *
     * @param observer The previously registered observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);


}
