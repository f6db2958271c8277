package io.dcloud.H58E8B8B4.model.entity.microbean;

/**
 * One invited friend: realname, phone and susseccnum, all kept as strings.
 */
public class InviteFriend {
    private String realname;
    private String phone;
    private String susseccnum;
    public String getRealname() { return realname; }
    public String getPhone() { return phone; }
    public String getSusseccnum() { return susseccnum; }
}
