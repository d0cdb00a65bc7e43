/*
 * Adds a full value to the yuan, points and limit it inherits from GiveRules.
 */
package com.draletro.cn.bean.params;

public class PayRules extends GiveRules {
    private String full;

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public PayRules(String yuan, String points, String limit, String full) {
        super(yuan, points, limit);
        this.full = full;
    }
    /**
     * Calls the empty GiveRules constructor implicitly, so yuan, points and limit stay null.
     */
    public PayRules(String full) {
        this.full = full;
    }
    public PayRules() {
    }

    @Override
    public String toString() {
        return "PayRules{" +
                "full='" + full + '\'' +
                '}';
    }
}
