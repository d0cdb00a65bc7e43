/*
 * Reports whether the current user's store type, read from the UserData singleton, equals
 * Constant.STORETYPE; a null store type gives false.
 */
package com.draletro.cn.util;

import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;

public class StoreUtils {
    //获取当前账号是否是门店
    public static Boolean GetStoreType() {
        Boolean type = false;
        if (Constant.STORETYPE.equals(UserData.getInstance().getStore_type())) {
            type = true;
        } else {
            type = false;
        }
        return type;
    }


}
