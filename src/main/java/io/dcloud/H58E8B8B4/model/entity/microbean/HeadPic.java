/*
 * Reply body with only the user_header string.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

public class HeadPic {
    private String user_header;
    public String getUser_header() { return user_header; }
}
