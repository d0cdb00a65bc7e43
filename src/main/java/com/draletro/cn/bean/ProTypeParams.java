package com.draletro.cn.bean;

/**
 * Service category sent by operServiceCategory (id 0 for a new one).
 */
public class ProTypeParams {

    private int id;
    private String name;
    private int sort;

    public ProTypeParams(int id, String name, int sort) {
        this.id = id;
        this.name = name;
        this.sort = sort;
    }
}
