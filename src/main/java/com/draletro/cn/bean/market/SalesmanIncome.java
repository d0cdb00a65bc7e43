/*
 * One income row: the user, the goods and their amount, the ratio applied, the income amount, the
 * relation type and the state. All values are strings.
 */
package com.draletro.cn.bean.market;

import java.io.Serializable;

public class SalesmanIncome implements Serializable {
    public String mobile;
    public String nickname;
    public String add_time;
    public String goods_name;
    public String goods_amount;
    public String goods_id;
    public String income_ratio;
    public String income_amount;
    public String relate_type;
    public String income_state;
}
