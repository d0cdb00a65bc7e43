/*
 * Wraps the reply to a create request: a tips message and a Result holding the string fields id,
 * cid, url and goods_id.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class CreateSuccess implements Serializable {

    /**
     * tips : 添加成功
     * result : {"id":12,"cid":2,"url":"共享链接"}
     */

    private String tips;
    private Result result;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public CreateSuccess(String tips, Result result) {
        this.tips = tips;
        this.result = result;
    }

    public CreateSuccess() {
    }

    @Override
    public String toString() {
        return "CreateSuccess{" +
                "tips='" + tips + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Result has no toString of its own, so the toString above prints it as its class name and
     * hash code; goods_id does not appear in the sample.
     */
    public class Result implements Serializable {
        public String id;
        public String cid;
        public String url;
        public String goods_id;
    }
}
