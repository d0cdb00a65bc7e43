/*
 * One shipping option with its id, name, a cost string and the MoveCity area trees it is limited
 * to.
 */
package com.draletro.cn.bean.logistics;

import java.io.Serializable;
import java.util.List;

public class MoveInfo implements Serializable {
    public String move_id;
    public String move_name;
    public String move_cost;
    public List<MoveCity> limit_area;
}
