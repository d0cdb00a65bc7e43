/*
 * Describes an available app update: its version name, integer version code, download address, a
 * force value kept as a string, and a text describing the changes.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * 版本升级bean
 */

public class UpdateVersion implements Serializable {

    public String version_name;
    public int version_code;
    public String download;
    public String force;
    public String content;
}
