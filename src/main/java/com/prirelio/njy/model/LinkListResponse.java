/*
 * Reply envelope whose data holds a list of LinkItem, returned by getBody and printed by toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class LinkListResponse extends BaseResponse {

    private List<LinkItem> data;

    public List<LinkItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
