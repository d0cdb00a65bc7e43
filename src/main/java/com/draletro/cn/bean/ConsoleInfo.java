/*
 * Holds the data for a console screen: several role strings (staff, boos, job, rights), a head
 * list of items and a menu of titled sections. Each ConsoleTitle groups a list of Info items, and
 * the head list reuses that same Info type, so head entries and menu entries carry the same
 * item_id, item_image and item fields. ConsoleTitle and Info are non-static inner classes, so each
 * Info belongs to a ConsoleTitle, which in turn belongs to a ConsoleInfo.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 控制台数据实体
 */

public class ConsoleInfo implements Serializable {
    /**
     * 会员公有
     */
    private String staff;

    /**
     * head starts as an empty list, so getHead returns a non-null list until setHead is given
     * null; menu has no such default and is null until set.
     */
    private List<ConsoleTitle.Info> head = new ArrayList<>();
    /**
     * 总店服务商：
     */
    private String boos;
    /**
     * 分店服务商：
     */
    private String job;
    private String rights;

    private List<ConsoleTitle> menu;

    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public List<ConsoleTitle.Info> getHead() {
        return head;
    }

    public void setHead(List<ConsoleTitle.Info> head) {
        this.head = head;
    }

    public String getBoos() {
        return boos;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setBoos(String boos) {
        this.boos = boos;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public List<ConsoleTitle> getMenu() {
        return menu;
    }

    public void setMenu(List<ConsoleTitle> menu) {
        this.menu = menu;
    }

    /**
     * Title 内容
     */
    public class ConsoleTitle implements Serializable {
        private String title;
        /**
         * itemList is public as well as having accessors, and it is null until assigned.
         */
        public List<Info> itemList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Info> getItemList() {
            return itemList;
        }

        public void setItemList(List<Info> itemList) {
            this.itemList = itemList;
        }

        /**
         * 条目内容
         */
        public class Info implements Serializable {
            private int item_id;
            private String item_image;
            private String item;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getItem_image() {
                return item_image;
            }

            public void setItem_image(String item_image) {
                this.item_image = item_image;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }
        }
    }
}
