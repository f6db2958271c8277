/*
 * Holds one client record as mutable fields, with getters and setters and a toString for one-line
 * printing. Setters store their arguments as given, null included, and nothing is checked or
 * derived, so callers decide what a missing value means. Like AgentUser it is Serializable without
 * a declared serialVersionUID. Adding or removing a field therefore changes the computed
 * identifier, and copies serialized before the change stop loading.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.io.Serializable;

public class Client implements Serializable {
    private String house_type;

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    private String id;
    private String customer;
    private String agent_id;
    private String transaction_status;
    private String go_off;
    private String house_id;
    private String agentshopname;
    private String title;
    private String realname;
    private String phone;
    private String status;
    /**
     * A primitive boolean, so a record that never had it set reads as false rather than null.
     */
    private boolean restart_time_type;



    private String apply_phone;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getTransaction_status() {
        return transaction_status;
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }

    public String getGo_off() {
        return go_off;
    }

    public void setGo_off(String go_off) {
        this.go_off = go_off;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getAgentshopname() {
        return agentshopname;
    }

    public void setAgentshopname(String agentshopname) {
        this.agentshopname = agentshopname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Follows the JavaBeans rule for boolean properties by using the is prefix instead of get, so
     * the property name seen by bean tooling is restart_time_type.
     */
    public boolean isRestart_time_type() {
        return restart_time_type;
    }

    public void setRestart_time_type(boolean restart_time_type) {
        this.restart_time_type = restart_time_type;
    }

    public String getApply_phone() {
        return apply_phone;
    }

    public void setApply_phone(String apply_phone) {
        this.apply_phone = apply_phone;
    }

    @Override
    public String toString() {
        // String fields print as name='value', so a null one shows as 'null' in quotes, while the
        // boolean prints bare. For example, a new object with only id "3" set gives Client{id='3',
        // customer='null', … restart_time_type=false, apply_phone='null'}.
        return "Client{" +
                "id='" + id + '\'' +
                ", customer='" + customer + '\'' +
                ", agent_id='" + agent_id + '\'' +
                ", transaction_status='" + transaction_status + '\'' +
                ", go_off='" + go_off + '\'' +
                ", house_id='" + house_id + '\'' +
                ", agentshopname='" + agentshopname + '\'' +
                ", title='" + title + '\'' +
                ", realname='" + realname + '\'' +
                ", phone='" + phone + '\'' +
                ", status='" + status + '\'' +
                ", restart_time_type=" + restart_time_type +
                ", apply_phone='" + apply_phone + '\'' +
                '}';
    }
}
