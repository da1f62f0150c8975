/*
 * Reply envelope carrying a single UserProfile in data; getBody returns it, and it is null when
 * absent.
 */
package com.prirelio.njy.model;

public class UserProfileResponse extends BaseResponse {

    private UserProfile data;

    public UserProfile getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
