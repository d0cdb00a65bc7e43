package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Project order entry of OrderProject.list. No field of it is read yet.
 */
public class ProjectOrderBean implements Serializable {
}
