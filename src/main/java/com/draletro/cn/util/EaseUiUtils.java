/*
 * Sends a friend request as a Hyphenate chat text message and records its status locally. ApplyAdd
 * reads the current user from the UserData singleton, attaches those details as message attributes
 * and sends the message, then calls SaveFriendStatus, which updates the singleton's friend map and
 * saves it.
 */
package com.draletro.cn.util;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.draletro.cn.data.UserData;

import java.util.Map;

public class EaseUiUtils {
    public static UserData instance;
    //申请添加好友
    public  static void ApplyAdd(String userId,String friendStatus){
        final EMMessage  message =  EMMessage.createTxtSendMessage(UserData.getInstance().getNickname()+" 申请添加您为好友",userId);
        //头像
        String head_ico=UserData.getInstance().getHead_ico();
        // head_ico and nickname are attached only when non-empty, while uid and friendstatus are
        // always set, so receivers must allow the first two to be absent.
        if(!TextUtils.isEmpty(head_ico)) {
            message.setAttribute("head_ico", head_ico);
        }
        //昵称
        String nickname=UserData.getInstance().getNickname();
        if(!TextUtils.isEmpty(nickname)) {
            message.setAttribute("nickname", nickname);
        }
        //用户Id
        message.setAttribute("uid",UserData.getInstance().getUser_id());
        message.setAttribute("friendstatus",friendStatus);

        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);

        //保存状态
        SaveFriendStatus(userId, friendStatus);




    }

    //保存好友状态
    public static void SaveFriendStatus(String userid, String friendStatus) {
        instance = UserData.getInstance();
        Map<String, String> FriendStatusMap = instance.getFriend_map();

        // put replaces any earlier status for the same userid, so the map keeps one status per
        // user.
        FriendStatusMap.put(userid, friendStatus);
        instance.saveUserInfo();
    }
}
