package com.prirelio.njy.model;

/**
 * Shares the counters of ContentStats. Every field except id is a string, including the date.
 */
public class InfoItem extends ContentStats {

    // 主键。
    public Integer id;

    // 图片。
    public String tup;

    // 小图。
    public String xiaot;

    // 正标题。
    public String biaot;

    // 作者。
    public String zuoz;

    // 发布日期。
    public String fabrq;

    // 信息类型。
    public String xinxlx;

    // 知识产权类型。
    public String zhiscqlx;

    // 内容。
    public String neir;

    // 联系人。
    public String lianxr;

    // 联系电话。
    public String lianxdh;

    // 联系单位。
    public String lianxdw;

}
