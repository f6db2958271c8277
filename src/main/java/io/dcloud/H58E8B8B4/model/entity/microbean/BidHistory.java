/*
 * One bid history row: realname, housename, money, condition and created, all strings and set only
 * by parsing.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

public class BidHistory {
    private String realname;
    private String housename;
    private String money;
    private String condition;
    private String created;
    public String getRealname() { return realname; }
    public String getHousename() { return housename; }
    public String getMoney() { return money; }
    public String getCondition() { return condition; }
    public String getCreated() { return created; }
}
