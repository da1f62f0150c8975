package com.prirelio.njy.model;

/**
 * Inherits the view, like and favorite counters from ContentStats. All fields are public and start
 * null.
 */
public class ArticleItem extends ContentStats {

    // 标题。
    public String biaot;

    // 作者。
    public String zuoz;

    // 发布日期。
    public String fabrq;

    // 内容。
    public String neir;

    // 图片。
    public String tup;

    // 图片。
    public String tup1;

    // 图片。
    public String tup2;

    // 图片。
    public String tup3;

    // 说明。
    public String shuom1;

    // 说明。
    public String shuom2;

    // 说明。
    public String shuom3;

}
