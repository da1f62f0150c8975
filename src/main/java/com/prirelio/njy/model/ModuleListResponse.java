/*
 * Reply envelope whose data holds a list of ModuleItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class ModuleListResponse extends BaseResponse {

    private List<ModuleItem> data;

    public List<ModuleItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
