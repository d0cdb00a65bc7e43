/*
 * Pairs a status string with one FriendInvite; it is not Serializable.
 */
package com.draletro.cn.bean;

public class FriendInviteList {

    public String status;
    public FriendInvite userinfo;

}
