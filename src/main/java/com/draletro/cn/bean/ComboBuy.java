/*
 * Carries what a combo purchase needs: the combo and seller identifiers, the seller's address and
 * logo, the combo's SetmealDetails and the order amount as a string.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 套餐购买
 */

public class ComboBuy implements Serializable {

    public String combo_id;
    public String seller_id;
    public String seller_name;
    public String address;
    public String seller_logo;
    public SetmealDetails combo_info;
    public String order_amount;

}
