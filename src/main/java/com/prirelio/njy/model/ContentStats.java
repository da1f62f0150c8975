package com.prirelio.njy.model;

/**
 * Boxed counters inherited by content item classes; each is null when unset.
 */
public class ContentStats {
    public Integer pageView;
    public Integer zanSelf;
    public Integer zanCount;
    public Integer favoriteCount;
}
