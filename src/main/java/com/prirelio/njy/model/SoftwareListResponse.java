/*
 * Reply envelope whose data holds a list of SoftwareItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class SoftwareListResponse extends BaseResponse {

    private List<SoftwareItem> data;

    public List<SoftwareItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
