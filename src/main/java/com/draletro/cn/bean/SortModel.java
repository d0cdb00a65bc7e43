/*
 * Row for a letter-indexed list. sortLetters holds the index letter string alongside id, name and
 * a back1 string. motto and sex can be set but have no getters, so nothing reads them through this
 * class.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Row of a letter-indexed list (friends, cities, members).
 */
public class SortModel implements Serializable {

    private String id;
    private String name;
    private String sortLetters;
    private String back1;
    private String motto;
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getBack1() {
        return back1;
    }

    public void setBack1(String back1) {
        this.back1 = back1;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
