/*
 * Groups store-operation entries under titled sections. The outer list holds WorkTable sections,
 * and each section keeps an ArrayList of StoreOperation items, each carrying an icon and a name.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkTableInfo implements Serializable {
    public List<WorkTable> list;

    @Override
    public String toString() {
        return "WorkTableInfo{" +
                "list=" + list +
                '}';
    }

    /**
     * A non-static inner class, so an instance needs an enclosing WorkTableInfo, created as
     * info.new WorkTable().
     */
    public class WorkTable implements Serializable {
        public String title;
        public ArrayList<StoreOperation> storelist;
    }

    /**
     * Also a non-static inner class, so both constructors take an implicit enclosing
     * WorkTableInfo. The no-argument constructor leaves top_icon and name null, and toString
     * prints them as 'null'.
     */
    public class StoreOperation implements Serializable {
        private String top_icon;
        private String name;

        public String getTop_icon() {
            return top_icon;
        }

        public void setTop_icon(String top_icon) {
            this.top_icon = top_icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public StoreOperation(String top_icon, String name) {
            this.top_icon = top_icon;
            this.name = name;
        }

        public StoreOperation() {
        }

        @Override
        public String toString() {
            return "StoreOperation{" +
                    "top_icon='" + top_icon + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
