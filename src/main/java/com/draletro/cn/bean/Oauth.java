/*
 * Holds an OAuth binding as string ids, with getters and setters, a three-argument constructor and
 * an empty one; toString prints id, oauth_user_id and openid in quotes.
 */
package com.draletro.cn.bean;

public class Oauth {

    private String id;
    private String oauth_user_id;
    private String openid;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOauth_user_id() {
        return oauth_user_id;
    }

    public void setOauth_user_id(String oauth_user_id) {
        this.oauth_user_id = oauth_user_id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }



    /**
     * Assigns the three ids in argument order; since all are Strings, swapping oauth_user_id and
     * openid at a call site would compile unnoticed.
     */
    public Oauth(String id, String oauth_user_id, String openid) {
        this.id = id;
        this.oauth_user_id = oauth_user_id;
        this.openid = openid;
    }

    /**
     * Leaves every field null.
     */
    public Oauth() {
    }

    @Override
    public String toString() {
        return "Oauth{" +
                "id='" + id + '\'' +
                ", oauth_user_id='" + oauth_user_id + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
