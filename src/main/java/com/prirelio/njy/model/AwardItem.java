package com.prirelio.njy.model;

/**
 * Shares the counters of ContentStats. nianf is an Integer, unlike the string dates, and stays
 * null when unset, so unbox it carefully.
 */
public class AwardItem extends ContentStats {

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

    // 成果名称。
    public String chenggmc;

    // 成果简介。
    public String chenggjj;


    // 奖项名称。
    public String jiangxmc;

    // 获奖年份。
    public Integer nianf;


    // 完成单位。
    public String diywcdw;

    // 完成人。
    public String diywcr;

    // 以头单位。
    public String yitdw;


    // 知识产权类型。
    public String zhiscqlx;

    // 联系人。
    public String lianxr;

    // 联系电话。
    public String lianxdh;

}
