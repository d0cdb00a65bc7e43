/*
 * Holds a category's numeric id and its name; the name can be changed, while the id can only be
 * read.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Project/service category: one tab of the shop page.
 */
public class CatalogBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // For example, id 3 with name "wash" prints as CatalogBean{id=3, name='wash'}.
        return "CatalogBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
