/*
 * Reply envelope carrying one String in data; getBody returns it, and it is null if unset.
 */
package com.prirelio.njy.model;

public class StringResponse extends BaseResponse {

    private String data;

    public String getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
