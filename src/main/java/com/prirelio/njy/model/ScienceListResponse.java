/*
 * Reply envelope whose data holds a list of ScienceItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class ScienceListResponse extends BaseResponse {

    private List<ScienceItem> data;

    public List<ScienceItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
