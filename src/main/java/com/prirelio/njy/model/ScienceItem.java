package com.prirelio.njy.model;

/**
 * kejxddm is an Integer, so an absent value stays null.
 */
public class ScienceItem extends ContentStats {

    // 主键。
    public Integer id;

    // 内容。
    public String neir;

    // 图片。
    public String tup;

    // 分类。
    public String fenl;

    // 科技限定码。
    public Integer kejxddm;

    // 标题。
    public String biaot;

    // 作者。
    public String zuoz;

    // 发布日期。
    public String fabrq;

}
