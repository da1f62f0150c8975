/*
 * Serializable holder of four public string fields, so Java serialization can write it whole.
 */
package com.prirelio.njy.model;

import java.io.Serializable;

public class TransactionItem implements Serializable{

    // 交易名称。
    public String jiaoymc;

    // 转化内容。
    public String zhuanhnr;

    // 交易时间。
    public String jiaoysj;

    // 受让单位。
    public String shourdw;

}
