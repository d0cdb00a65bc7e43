/*
 * Serializable group record with an id, a job_name and a list of StaffInfo entries; the doc
 * comment below shows the expected shape, where each job_list element carries a job_id and
 * job_name.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class Aritificer implements Serializable {
    /**
     * id : 20
     * job_name : 管理人员
     * job_list : [{"job_id":"41","job_name":"项目经理"},{"job_id":"40","job_name":"技术工程师"},{"job_id":"39","job_name":"前台"},{"job_id":"38","job_name":"客服"},{"job_id":"37","job_name":"质检"}]
     */

    public String id;
    public String job_name;
    /**
     * Private unlike id and job_name, so outside code reaches it only through getJob_list and
     * setJob_list.
     */
    private List<StaffInfo> job_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public List<StaffInfo> getJob_list() {
        return job_list;
    }

    public void setJob_list(List<StaffInfo> job_list) {
        this.job_list = job_list;
    }


    public Aritificer(String id, String job_name, List<StaffInfo> job_list) {
        this.id = id;
        this.job_name = job_name;
        this.job_list = job_list;
    }
    public Aritificer() {
        super();
    }

    /**
     * Prints job_list through the list's own toString, so each StaffInfo appears however that
     * class renders itself.
     */
    @Override
    public String toString() {
        return "Aritificer{" +
                "id='" + id + '\'' +
                ", job_name='" + job_name + '\'' +
                ", job_list=" + job_list +
                '}';
    }
}
