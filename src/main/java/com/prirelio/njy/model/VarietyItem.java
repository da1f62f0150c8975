package com.prirelio.njy.model;

/**
 * Shares the counters of ContentStats. id and tuijd are Integer and stay null rather than 0 when
 * unset. Every other field, including the date, is a plain string.
 */
public class VarietyItem extends ContentStats {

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

    // 品种名称。
    public String pinzmc;

    // 推荐度。
    public Integer tuijd;

    // 联系电话。
    public String lianxdh;

    // 品种全称。
    public String pinzqc;

    // 联系人。
    public String lianxr;

    // 以头单位。
    public String yitdw;

    // 第一育种人。
    public String diyyzr;

    // 品系来源。
    public String pinzly;

    // 品种class类别。
    public String chanlbx;

    // 时域气压。
    public String shiyqy;

    // 性状特性。
    public String teztx;

    // 在培养点。
    public String zaipyd;

    // 审定国家省省份。
    public String shendqk;

    // 申请人省份证号。
    public String shenrdbhpzqh;

    // 育成单位品种权人。
    public String yucdwpzqr;

    // 知识产权类型。
    public String zhiscqlx;


}
