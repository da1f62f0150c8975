package com.prirelio.njy.model;

/**
 * Shares the counters of ContentStats. Integer fields such as id and tuijd stay null rather than 0
 * when unset, so unbox them carefully.
 */
public class PatentItem extends ContentStats {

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


    // 推荐度。
    public Integer tuijd;

    // 专利名称。
    public String zhuanlmc;

    // 专利简介。
    public String zhuanljj;

    // 专利号。
    public String zhuanlh;

    // 专利权人。
    public String zhuanlqr;

    // 所属领域。
    public String famr;


    // 知识产权类型。
    public String zhiscqlx;

    // 联系人。
    public String lianxr;

    // 联系电话。
    public String lianxdh;

    // 归属机构。
    public String shouqr;

    // 产学研合作。
    public String jisytdw;

    // 统一分类。
    public String tongyfl;
}
