package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Province/city entry read from assets/address.json (ReceivedData.AddressListData).
 * No field of it is read yet.
 */
public class AddressBean implements Serializable {
}
