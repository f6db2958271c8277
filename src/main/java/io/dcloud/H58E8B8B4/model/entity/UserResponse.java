package io.dcloud.H58E8B8B4.model.entity;

import com.google.gson.JsonElement;

/** Login/verifyToken reply; user is an AgentUser or AdminUser object as usertable says. */
public class UserResponse extends Response {
    private String token;
    private String usertable;
    private JsonElement user;
    public String getToken() { return token; }
    public String getUsertable() { return usertable; }
    public JsonElement getUser() { return user; }
}
