/*
 * Holds an admin account's fields under their snake_case keys; nothing in the class assigns them,
 * so they stay null unless filled by field-level mapping.
 */
package io.dcloud.H58E8B8B4.model.entity;

public class AdminUser {
    private String id;
    private String username;
    private String role_id;
    private String role_name;
    private String power;
    private String head_portrait;
    private String phone;
    private String account;
    private String hotline;
    /**
     * Each getter returns the raw string, null when the value was never set.
     */
    public String getId() { return id; }
    public String getUsername() { return username; }
    public String getRole_id() { return role_id; }
    public String getRole_name() { return role_name; }
    public String getPower() { return power; }
    public String getHead_portrait() { return head_portrait; }
    public String getPhone() { return phone; }
    public String getAccount() { return account; }
    public String getHotline() { return hotline; }
}
