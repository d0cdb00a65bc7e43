/*
 * A shipping template's id and name as public fields; only the name has a getter.
 */
package com.draletro.cn.bean.logistics;

import java.io.Serializable;

/**
 * Logistics (shipping) template.
 */
public class MoveBean implements Serializable {

    public String move_id;
    public String move_name;

    public String getMove_name() {
        return move_name;
    }
}
