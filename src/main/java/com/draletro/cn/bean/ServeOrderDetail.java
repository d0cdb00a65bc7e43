/*
 * Carries the details of one service order: its identifiers and amount, the customer and the staff
 * member, button states, and a list of Serve entries. Most fields are public and read or written
 * directly; only order_id, staff_id and the refresh flag also have accessors. The refresh flag is
 * private, is left out of toString, and is set and read only through setRefresh and isRefresh.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务订单详情bean
 */
public class ServeOrderDetail implements Serializable {
    public String order_id;
    public String work_order;
    public String order_no;
    public String order_amount;
    public String goods_id;
    public String goods_name;
    public String create_time;
    public String user_id;
    public String user_ico;
    public String user_name;
    public int user_sex;
    public String staff_id;
    public String staff_ico;
    public String staff_name;
    public String view_type;
    public int start_btn;//0按钮置灰 1可开始
    public int pay_btn;//0置灰 1为 结算
    public int staff_take;//1-领取  2-不可领
    public String serve_id;//服务id（服务人员接单时使用）
    public String serve_name;//服务名称（服务人员接单时使用）
    public int has_time;
    public String pay_h5;
    public String serve_time;
    public String serve_status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String full_dis;
    /**
     * Each element is an inner Serve object tied to an enclosing ServeOrderDetail.
     */
    public List<Serve> serve_list;

    /**
     * isRefresh为true表示需刷新
     * 为false不需刷新
     */
    private boolean isRefresh;

    /**
     * Returns false until setRefresh(true) is called, because a boolean field starts out false.
     */
    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Prints the order fields and serve_list but leaves out pay_h5, serve_status, full_dis and the
     * refresh flag.
     */
    @Override
    public String toString() {
        return "ServeOrderDetail{" +
                "order_id='" + order_id + '\'' +
                ", work_order='" + work_order + '\'' +
                ", order_no='" + order_no + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_ico='" + user_ico + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_sex=" + user_sex +
                ", staff_id='" + staff_id + '\'' +
                ", staff_ico='" + staff_ico + '\'' +
                ", staff_name='" + staff_name + '\'' +
                ", view_type='" + view_type + '\'' +
                ", start_btn=" + start_btn +
                ", pay_btn=" + pay_btn +
                ", staff_take=" + staff_take +
                ", serve_id='" + serve_id + '\'' +
                ", serve_name='" + serve_name + '\'' +
                ", has_time='" + has_time + '\'' +
                ", serve_time='" + serve_time + '\'' +
                ", serve_list=" + serve_list +
                '}';
    }


    /**
     * A non-static inner class, so each Serve keeps a reference to an outer ServeOrderDetail and
     * can only be created through one, for example order.new Serve().
     */
    public class Serve implements Serializable {
        /**
         * An int here, while the order's own serve_id is a String, so matching the two needs a
         * conversion.
         */
        private int serve_id;
        private String serve_name;
        private int is_given;
        private int serve_status;
        private String staff_id;
        private String staff_ico;
        private String staff_name;

        /**
         * The only public field of Serve, and it has no getter or setter.
         */
        public String add_item;
        public int getServe_id() {
            return serve_id;
        }

        public void setServe_id(int serve_id) {
            this.serve_id = serve_id;
        }

        public String getServe_name() {
            return serve_name;
        }

        public void setServe_name(String serve_name) {
            this.serve_name = serve_name;
        }

        public int getIs_given() {
            return is_given;
        }

        public void setIs_given(int is_given) {
            this.is_given = is_given;
        }

        public int getServe_status() {
            return serve_status;
        }

        public void setServe_status(int serve_status) {
            this.serve_status = serve_status;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getStaff_ico() {
            return staff_ico;
        }

        public void setStaff_ico(String staff_ico) {
            this.staff_ico = staff_ico;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }
    }
}
