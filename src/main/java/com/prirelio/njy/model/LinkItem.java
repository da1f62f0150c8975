package com.prirelio.njy.model;

/**
 * Pairs an image string with a link string; both fields are public.
 */
public class LinkItem {
    // 图片。
    public String tup;
    // 链接。
    public String lianj;
}
