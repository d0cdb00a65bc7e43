package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Relationship between the user and another user (ReceivedData.FriendsInfoData).
 */
public class FriendsInfo implements Serializable {

    private String uid;
    private String relationship;

    public String getUid() {
        return uid;
    }

    public String getRelationship() {
        return relationship;
    }
}
