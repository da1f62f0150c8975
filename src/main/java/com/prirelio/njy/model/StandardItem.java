package com.prirelio.njy.model;

/**
 * Shares the counters of ContentStats. Integer fields stay null rather than 0 when unset. All
 * dates here are kept as plain strings.
 */
public class StandardItem extends ContentStats {

    // 主键。
    public Integer id;

    // 小图。
    public String xiaot;

    // 作者。
    public String zuoz;

    // 发布日期。
    public String fabrq;

    // 大类。
    public String dal;

    // 图片。
    public String tup;

    // 小类。
    public String xiaol;

    // 统一分类。
    public String tongyfl;

    // 推荐度。
    public Integer tuijd;

    // 标准名称。
    public String biaozmc;

    // 标准简介。
    public String biaozjj;

    // 标准代号。
    public String biaozbh;

    // 标准类型。
    public String biaozlx;

    // 以头单位。
    public String yitdw;

    // 第一完成人。
    public String diywcr;

    // 标准版本日期。
    public String banbrq;

    // 知识产权类型。
    public String zhiscqlx;

    // 联系人。
    public String lianxr;

    // 联系电话。
    public String lianxdh;

}
