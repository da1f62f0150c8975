/*
 * Common reply envelope with a message and a status code; isSuccess is true only when the status
 * equals 200.
 */
package com.prirelio.njy.model;

public class BaseResponse {

    /**
     * The default text stays when a reply sets no message.
     */
    protected String msg = "亲, 网络不给力哦";

    protected int status;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess(){
        return status == 200 ;
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "state='" + msg + '\'' +
                ", code=" + status +
                '}';
    }
}
