/*
 * Reply envelope whose data holds a list of ArticleItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class ArticleListResponse extends BaseResponse {

    private List<ArticleItem> data;

    public List<ArticleItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
