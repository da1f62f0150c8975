package com.prirelio.njy.model;

/**
 * Shares the view, like and favorite counters of ContentStats. Integer fields stay null rather
 * than 0 when unset, so unbox them with care.
 */
public class SoftwareItem extends ContentStats {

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

    // 以头单位。
    public String yitdw;

    // 第一完成人。
    public String diywcr;

    // 知识产权类型。
    public String zhiscqlx;

    // 主著权人。
    public String zhuzqr;

    // 联系人。
    public String lianxr;

    // 联系电话。
    public String lianxdh;

    // 软件名称。
    public String ruanzmc;

    // 软件简介。
    public String ruanjjj;

    // 软著编号。
    public String ruanzbh;

    // 登记号。
    public String ruanjdjh;
}
