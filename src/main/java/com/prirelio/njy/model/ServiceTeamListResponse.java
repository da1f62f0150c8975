/*
 * Reply envelope whose data holds a list of ServiceTeamItem, returned by getBody and printed under
 * a UserResData label.
 */
package com.prirelio.njy.model;

import java.util.List;

public class ServiceTeamListResponse extends BaseResponse {

    private List<ServiceTeamItem> data;

    public List<ServiceTeamItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
