/*
 * Reply envelope whose data holds a list of PatentItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class PatentListResponse extends BaseResponse {

    private List<PatentItem> data;

    public List<PatentItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
