/*
 * Pairs a service id, kept as a string, with an integer point value; the point value stays 0 until
 * setServe_point is called.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 随时购服务点bean
 */
public class ServePoint implements Serializable {

    private String serve_id;
    private int serve_point;

    public String getServe_id() {
        return serve_id;
    }

    public void setServe_id(String serve_id) {
        this.serve_id = serve_id;
    }

    public int getServe_point() {
        return serve_point;
    }

    public void setServe_point(int serve_point) {
        this.serve_point = serve_point;
    }
}
