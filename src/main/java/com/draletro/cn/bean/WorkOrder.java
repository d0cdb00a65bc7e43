/*
 * One page of work orders. list holds WOItem entries, and each entry has name, head_ico, mobile
 * and sex, a creation time, an amount, a status code, two status texts and its goods lines. Every
 * field is read-only, so the shown code never changes an item once filled.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of work orders (ReceivedData.WorkOrderData).
 */
public class WorkOrder implements Serializable {

    /**
     * list is null until assigned, so a caller must check before iterating.
     */
    private List<WOItem> list;

    public List<WOItem> getList() {
        return list;
    }

    public static class WOItem implements Serializable {

        private String id;
        private String name;
        private String head_ico;
        private String mobile;
        private String sex;
        private String create_time;
        private String order_amount;
        /**
         * order_status is the raw code, while order_status_text and service_status_text are
         * display strings. Branching on the text would tie logic to wording.
         */
        private String order_status;
        private String order_status_text;
        private String service_status_text;
        /**
         * The element type is com.draletro.cn.bean.Goods, the order-line class, not
         * HomeServiceGoods.Goods. The list is null until assigned.
         */
        private List<Goods> goods_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_ico() {
            return head_ico;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_status_text() {
            return order_status_text;
        }

        public String getService_status_text() {
            return service_status_text;
        }

        public List<Goods> getGoods_list() {
            return goods_list;
        }
    }
}
