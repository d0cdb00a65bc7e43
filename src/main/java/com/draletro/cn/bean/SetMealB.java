/*
 * Holds a set meal's summary: its combo id, title, price and image as strings, plus an integer
 * state that is public and also has accessors.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 套餐
 */

public class SetMealB implements Serializable {

    public String combo_id;
    public String title;
    public String price;
    public String img;
    public int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
