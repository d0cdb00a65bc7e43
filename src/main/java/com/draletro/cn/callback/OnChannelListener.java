/*
 * Receives channel edits as start and end positions, and a finish event carrying a change string.
 */
package com.draletro.cn.callback;

public interface OnChannelListener {
    /** 移动*/
    public void onItemMove(int starPos, int endPos);
    /** 完成操作*/
    public void onFinish(String dataChange);
    /** 添加到用户频道*/
    public void onMoveToMyChannel(int starPos, int endPos);
    /** 添加到推荐频道*/
    public void onMoveToOtherChannel(int starPos, int endPos);
}
