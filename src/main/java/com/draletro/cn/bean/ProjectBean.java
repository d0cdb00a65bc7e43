/*
 * Wraps a single CatalogBean in a public category field.
 */
package com.draletro.cn.bean;

public class ProjectBean {
    public CatalogBean category;
}
