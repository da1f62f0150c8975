/*
 * Reply envelope whose data holds a list of StandardItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class StandardListResponse extends BaseResponse {

    private List<StandardItem> data;

    public List<StandardItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
