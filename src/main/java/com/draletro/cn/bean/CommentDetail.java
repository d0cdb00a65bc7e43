/*
 * Holds one item that can be reviewed, its goods name and image, and the list of serve options
 * offered for it.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 点评前弹出评价项
 */

public class CommentDetail implements Serializable {

    public int item_id;
    public String goods_name;
    public String img;
    public List<CpmmentS> serve_list;

    public class CpmmentS implements Serializable{
        /**
         * serve_id : 376
         * serve_name : 非常满意
         */
        public String serve_id;
        public String serve_name;
        /**
         * Unlike serve_id and serve_name, the point value is private and reached only through its
         * accessors; it is 0 until set.
         */
        private int serve_point;

        public int getServe_point() {
            return serve_point;
        }

        public void setServe_point(int serve_point) {
            this.serve_point = serve_point;
        }
    }
}
