/*
 * Reply envelope whose data holds a list of BookingItem, returned by getBody and printed by
 * toString.
 */
package com.prirelio.njy.model;

import java.util.List;

public class BookingListResponse extends BaseResponse {

    private List<BookingItem> data;

    public List<BookingItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
