package com.prirelio.njy.model;

/**
 * Does not extend ContentStats, so it has no view or like counters.
 */
public class ModuleItem {

    // 主键。
    public Integer id;

    // 模块。
    public String module;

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

    // 正标题。
    public String biaot;

}
