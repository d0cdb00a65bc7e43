/*
 * Holds three string values, yuan, points and limit, with accessors, a full constructor, an empty
 * one and a toString that quotes each value. PayRules extends this class with a fourth value.
 */
package com.draletro.cn.bean.params;

public class GiveRules {
    private String yuan;
    private String points;
    private String limit;

    public String getYuan() {
        return yuan;
    }

    public void setYuan(String yuan) {
        this.yuan = yuan;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }



    public GiveRules(String yuan, String points, String limit) {
        this.yuan = yuan;
        this.points = points;
        this.limit = limit;
    }
    /**
     * Leaves all three values null; PayRules reaches this constructor implicitly when it is built
     * with full alone.
     */
    public GiveRules() {
    }

    @Override
    public String toString() {
        return "GiveRules{" +
                "yuan='" + yuan + '\'' +
                ", points='" + points + '\'' +
                ", limit='" + limit + '\'' +
                '}';
    }
}
