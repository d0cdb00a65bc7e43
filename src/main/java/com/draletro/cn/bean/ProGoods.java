package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Goods/project excluded from a card (CardTicketInfo). No field of it is read yet.
 */
public class ProGoods implements Serializable {
}
