package io.dcloud.H58E8B8B4.model.entity;

/** Chat group reply; the server names the status key "stauts". */
public class GroupId {
    private int stauts;
    private String msg;
    private String group_id;
    private String groupname;
    private boolean can_chat;
    public int getStauts() { return stauts; }
    public String getMsg() { return msg; }
    public String getGroup_id() { return group_id; }
    public String getGroupname() { return groupname; }
    public boolean isCan_chat() { return can_chat; }
}
