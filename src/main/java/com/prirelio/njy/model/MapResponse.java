/*
 * Reply envelope whose data maps each string key to a list of strings; getBody returns that map
 * itself.
 */
package com.prirelio.njy.model;

import java.util.List;
import java.util.Map;

public class MapResponse extends BaseResponse {

    private Map<String,List<String>> data;

    public Map<String,List<String>> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
