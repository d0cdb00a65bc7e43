package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Staff entry of StaffList.list and StaffScore.rank_list. No field of it is read yet.
 */
public class Staff implements Serializable {
}
