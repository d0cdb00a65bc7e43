/*
 * Summary record for one user: counts of direct and indirect members, money, avatar and mobile,
 * all kept as strings.
 */
package com.draletro.cn.bean.market;

import java.io.Serializable;

public class Center implements Serializable {
    public String user_id;
    public String seller_name;
    public String indirect_nums;
    public String direct_nums;
    public String money;
    public String head_ico;
    public String mobile;
}
