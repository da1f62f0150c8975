/*
 * Reply envelope whose data holds a list of InfoItem, returned by getBody and printed by toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class InfoListResponse extends BaseResponse {

    private List<InfoItem> data;

    public List<InfoItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
