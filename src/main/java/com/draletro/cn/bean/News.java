/*
 * Holds one news item as six strings (id, avatar, title, content, newsnum and time), with a getter
 * and setter for each, a full constructor and an empty one. toString prints every field in single
 * quotes.
 */
package com.draletro.cn.bean;

public class News {
    private String id;
    private String head_ico;

    /**
     * time is declared further down; Java fields are visible throughout the class, so these
     * accessors do not depend on declaration order.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String title;
    private String content;

    private String newsnum;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewsnum() {
        return newsnum;
    }

    public void setNewsnum(String newsnum) {
        this.newsnum = newsnum;
    }

    /**
     * Assigns each argument to its same-named field; all six are Strings, so swapped arguments at
     * a call site still compile.
     */
    public News(String id, String head_ico, String title, String content, String newsnum, String time) {
        this.id = id;
        this.head_ico = head_ico;
        this.title = title;
        this.content = content;
        this.newsnum = newsnum;
        this.time = time;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public News() {
    }

    @Override
    public String toString() {
        return "News{" +
                "id='" + id + '\'' +
                ", head_ico='" + head_ico + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", newsnum='" + newsnum + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
