/*
 * Read-only login result holding the user id, mobile, head_ico, nickname, a token and
 * token_deadline, all as strings. The deadline is neither parsed nor checked here, so any expiry
 * test belongs to the caller.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Login result (ReceivedData.LoginData).
 */
public class UserLogin implements Serializable {

    private String user_id;
    private String mobile;
    private String head_ico;
    private String nickname;
    private String token;
    private String token_deadline;

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getToken_deadline() {
        return token_deadline;
    }
}
