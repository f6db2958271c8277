package io.dcloud.H58E8B8B4.model.entity.microbean;

/**
 * One shop search hit: agentshopname, realname, phone and level, all as strings, including level.
 */
public class ShopSearch {
    private String agentshopname;
    private String realname;
    private String phone;
    private String level;
    public String getAgentshopname() { return agentshopname; }
    public String getRealname() { return realname; }
    public String getPhone() { return phone; }
    public String getLevel() { return level; }
}
