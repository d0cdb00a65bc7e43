package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Friend status entry kept in UserData.fs_list. No field of it is read yet.
 */
public class FriendStatus implements Serializable {
}
