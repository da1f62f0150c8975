package com.prirelio.njy.model;

/**
 * Shares the counters of ContentStats. id and tuijd are Integer and stay null when unset. The
 * remaining fields are strings.
 */
public class TechItem extends ContentStats {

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

    // 小类。
    public String xiaol;

    // 统一分类。
    public String tongyfl;

    // 推荐度。
    public Integer tuijd;

    // 技术名称。
    public String shiyjsmc;

    // 技术简介。
    public String shiyjsjj;

    // 知识产权类型。
    public String zhiscqlx;

    // 联系人。
    public String lianxr;

    // 联系电话。
    public String lianxdh;

    // 产学研合作。
    public String jisytdw;

    // 图片。
    public String tup;
}
