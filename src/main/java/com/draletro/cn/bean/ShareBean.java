/*
 * Mutable share payload in which each of the five strings has a getter and a setter, so a caller
 * can build it field by field and pass it on as Serializable data. Nothing checks that url or
 * pages is set, so a consumer must handle either one being null.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Content to share: title, description, logo, link and mini program page.
 */
public class ShareBean implements Serializable {

    private String title;
    private String desc;
    private String logo;
    private String url;
    private String pages;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }
}
