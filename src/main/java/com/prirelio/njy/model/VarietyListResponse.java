/*
 * Reply envelope whose data holds a list of VarietyItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class VarietyListResponse extends BaseResponse {

    private List<VarietyItem> data;

    public List<VarietyItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
