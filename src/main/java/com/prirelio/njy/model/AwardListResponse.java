/*
 * Reply envelope whose data holds a list of AwardItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class AwardListResponse extends BaseResponse {

    private List<AwardItem> data;

    public List<AwardItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
