/*
 * Reply envelope whose data holds a list of TechItem, returned by getBody and printed by toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class TechListResponse extends BaseResponse {

    private List<TechItem> data;

    public List<TechItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
