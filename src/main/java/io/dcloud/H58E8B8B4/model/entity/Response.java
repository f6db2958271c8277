package io.dcloud.H58E8B8B4.model.entity;

/** Plain server reply: status 0 is success, msg is the text to show. */
public class Response {
    private int status;
    private String msg;
    public int getStatus() { return status; }
    public String getMsg() { return msg; }
}
