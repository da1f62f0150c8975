/*
 * Reply envelope carrying one Integer in data; getBody returns it, and it is null if unset.
 */
package com.prirelio.njy.model;

public class IntegerResponse extends BaseResponse {

    private Integer data;

    public Integer getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
