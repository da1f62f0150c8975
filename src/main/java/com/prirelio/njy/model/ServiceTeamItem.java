package com.prirelio.njy.model;

/**
 * Does not extend ContentStats, so it carries no view or like counters.
 */
public class ServiceTeamItem {
    // 主键。
    public Integer id;

    // 图片。
    public String tup;

    // 届的哪位。
    public String jiedds;

    // 届的时间。
    public String jiedxq;

    // 知识产权类型。
    public String zhiscqlx;

    // 单位。
    public String paicdw;

    // 人员。
    public String rens;

    // 联系电话。
    public String lianxdh;

    // 首席专家类型。
    public String shouxzj;

    // 服务企业。
    public String fuwcy;

    // 团队成员。
    public String tuandcy;

}
