/*
 * Event settings: two ratio strings, a market state, a goods scope and a due limit, all kept as
 * strings.
 */
package com.draletro.cn.bean.market;

import java.io.Serializable;

public class MEvent implements Serializable {
    public String direct_ratio;
    public String indirect_ratio;
    public String market_state;
    public String goods_scope;
    public String due_limit;

}
