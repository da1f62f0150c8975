/*
 * Reply envelope whose data holds a list of TransactionItem, returned by getBody and printed under
 * a UserResData label.
 */
package com.prirelio.njy.model;

import java.util.List;

public class TransactionListResponse extends BaseResponse {

    private List<TransactionItem> data;

    public List<TransactionItem> getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResData{" +
                "body=" + data +
                '}';
    }
}
