/*
 * Password change reply: the status and msg of Response plus the userType string.
 */
package io.dcloud.H58E8B8B4.model.entity;

public class UpdatePwd extends Response {
    private String userType;
    public String getUserType() { return userType; }
}
