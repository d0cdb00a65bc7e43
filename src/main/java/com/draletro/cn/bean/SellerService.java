/*
 * Holds one service category (an integer id, a name, a sort value and a list of ServiceItem
 * entries), and the nested ServiceItem holds each service's identifiers, price, time, status flags
 * and staff data. Both classes are mutable containers that change only through their constructors
 * and setters, and no method derives or checks a value. Both implement Serializable, so a category
 * can be serialized with its item list as long as every item and the StaffInfo objects it refers
 * to are serializable too.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务分类bean
 */
public class SellerService implements Serializable {

    private int id;
    private String name;
    private int sort;
    /**
     * Public and also reachable through getList and setList, so callers can read or replace the
     * list either way; it stays null unless a constructor or setter supplies one.
     */
    public List<ServiceItem> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<ServiceItem> getList() {
        return list;
    }

    public void setList(List<ServiceItem> list) {
        this.list = list;
    }

    /**
     * Stores the given list reference itself, not a copy, so later changes to that list show
     * through this category.
     */
    public SellerService(int id, String name, int sort, List<ServiceItem> list) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.list = list;
    }

    public SellerService() {
    }

    @Override
    public String toString() {
        return "SellerService{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", list=" + list +
                '}';
    }

    /**
     * A static nested class, so an item can be created without any SellerService instance, which
     * is how ServiceData holds a single item as its result.
     */
    public static class ServiceItem implements Serializable {
        private String id;
        private String service_id;
        /**
         * Kept apart from selseted. The full constructor sets only selseted, so this flag stays
         * false until setIsselsect is called.
         */
        private boolean isselsect;
        private String service_name;
        private String service_price;
        /**
         * Kept apart from staff_info. The full constructor fills staff_info and leaves this field
         * null, so getSi returns only what setSi stored.
         */
        private StaffInfo si;

        public boolean isIsselsect() {
            return isselsect;
        }

        public void setIsselsect(boolean isselsect) {
            this.isselsect = isselsect;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public StaffInfo getSi() {
            return si;
        }

        public void setSi(StaffInfo si) {
            this.si = si;
        }

        public int getIs_given() {
            return is_given;
        }

        public void setIs_given(int is_given) {
            this.is_given = is_given;
        }

        /**
         * Stays 0 unless the full constructor or setIs_given sets it.
         */
        private int is_given;

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getService_status() {
            return service_status;
        }

        public void setService_status(String service_status) {
            this.service_status = service_status;
        }

        public String getIs_increase() {
            return is_increase;
        }

        public void setIs_increase(String is_increase) {
            this.is_increase = is_increase;
        }

        private String service_status;
        private String is_increase;

        public boolean isSelseted() {
            return selseted;
        }

        public void setSelseted(boolean selseted) {
            this.selseted = selseted;
        }

        private boolean selseted;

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

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Sort, price and time are strings here, while SellerService holds its sort as an int, so
         * comparing the two needs a conversion.
         */
        private String name;
        private String sort;
        private String price;
        private String time;
        private StaffInfo staff_info;

        public StaffInfo getStaff_info() {
            return staff_info;
        }

        public void setStaff_info(StaffInfo staff_info) {
            this.staff_info = staff_info;
        }

        /**
         * Fills only id, name, sort, price and time; every other field keeps its default of null,
         * false or 0.
         */
        public ServiceItem(String id, String name, String sort, String price, String time) {
            this.id = id;
            this.name = name;
            this.sort = sort;
            this.price = price;
            this.time = time;
        }

        /**
         * Sets every field except isselsect, si, service_name and service_price, which keep their
         * defaults.
         */
        public ServiceItem(String id, String service_id, String name, String sort, String price, String time, boolean selseted, StaffInfo staff_info, String service_status, String is_increase, int is_given) {
            this.id = id;
            this.service_id = service_id;
            this.name = name;
            this.sort = sort;
            this.price = price;
            this.time = time;
            this.selseted = selseted;
            this.staff_info = staff_info;
            this.service_status = service_status;
            this.is_increase = is_increase;
            this.is_given = is_given;
        }

        public ServiceItem() {
        }

        /**
         * Prints only id, name, sort, price and time, so the flags, status and staff data never
         * appear when an item is logged.
         */
        @Override
        public String toString() {
            return "ServiceItem{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", sort='" + sort + '\'' +
                    ", price='" + price + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
}
