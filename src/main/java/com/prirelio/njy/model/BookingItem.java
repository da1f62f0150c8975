package com.prirelio.njy.model;

/**
 * Does not extend ContentStats. Every field except id is a string, including the start and end
 * times and paizds.
 */
public class BookingItem {

    // 主键。
    public Integer id;

    // 排展单位。
    public String danw;

    // 知识产权类型。
    public String zhiscqlx;

    // 开始时间。
    public String kaissj;

    // 结束时间。
    public String jiessj;

    // 人数。
    public String paizds;

    // 排展题材。
    public String paizxz;

    // 排展情况。
    public String paizxq;

    // 专用题材。
    public String zhuanytc;


    // 标题。
    public String zhongt;

    // 手机号码。
    public String shoujhm;

    // 姓名。
    public String xingm;

    // 固定电话。
    public String guddh;

    // 图片。
    public String tup;
}
