/*
 * Serializable holder of four text values set and read through plain accessors with no checks, so
 * unset fields stay null and any text is kept unchanged.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

import java.io.Serializable;

public class ShopRetrieve implements Serializable {

    private String id;
    private String agentshopname;
    private String realname;
    /**
     * is_inviter is a String rather than a boolean, so any test on it must compare text; toString
     * prints it in quotes like the other fields.
     */
    private String is_inviter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgentshopname() {
        return agentshopname;
    }

    public void setAgentshopname(String agentshopname) {
        this.agentshopname = agentshopname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIs_inviter() {
        return is_inviter;
    }

    public void setIs_inviter(String is_inviter) {
        this.is_inviter = is_inviter;
    }

    @Override
    public String toString() {
        return "ShopRetrieve{" +
                "id='" + id + '\'' +
                ", agentshopname='" + agentshopname + '\'' +
                ", realname='" + realname + '\'' +
                ", is_inviter='" + is_inviter + '\'' +
                '}';
    }
}
