package com.draletro.cn.bean.params;

/**
 * Card to delete: its id and card type.
 */
public class ParamsDelCard {

    private String id;
    private String type;

    public ParamsDelCard(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
