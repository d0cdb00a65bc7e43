/*
 * Static helpers that build the fragments shown for pager positions: news pages, community tag
 * pages, a community user's module pages and a shop's full item page. Each one forwards its
 * arguments to the matching fragment factory and returns what it builds, keeping no state.
 */
package com.draletro.cn.factory;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.fragment.community.CMItemFragment;
import com.draletro.cn.fragment.community.CMModleItemFragment;
import com.draletro.cn.fragment.full.FullItemFragment;
import com.draletro.cn.fragment.news.NewsFrament;

import java.util.List;

/**
 * 生成fragment工厂
 *
 */
public class FragmentFactory {
    public static Fragment create(int position, List<String> temp) {
        return NewsFrament.getInstanse(position,temp);
    }

    /**
     * The position and tag list are written to the error log on every call.
     */
    public static Fragment createForMoudleType(int position, List<Tag> tags) {
        Log.e("==position==",position+" - "+tags.toString());
        // tags must be non-null because it is logged first, and position must be a valid index
        // into it.
        return CMItemFragment.newInstance(tags.get(position));
    }

    public static Fragment createForCMUser(int position, String userid,String notice) {
        return CMModleItemFragment.newInstance(position, userid,notice);
    }

    public static Fragment createForFull(String shopid) {
        return FullItemFragment.newInstance(shopid);
    }
}
