package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Project detail (ReceivedData.ProDetailData). No field of it is read yet.
 */
public class ProDetails implements Serializable {
}
