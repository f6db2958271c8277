/*
 * Serializable holder of four text values, each kept exactly as set through its setter and
 * returned unchanged by its getter; no field is validated, parsed or defaulted, so an unset field
 * stays null.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

import java.io.Serializable;

public class FeedDetails implements Serializable {

    private String agentshopname;
    private String type;
    private String housename;
    private String created;

    public String getAgentshopname() {
        return agentshopname;
    }

    public void setAgentshopname(String agentshopname) {
        this.agentshopname = agentshopname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null; each value is wrapped in single
        // quotes, e.g. type='x'.
        return "FeedDetails{" +
                "agentshopname='" + agentshopname + '\'' +
                ", type='" + type + '\'' +
                ", housename='" + housename + '\'' +
                ", created='" + created + '\'' +
                '}';
    }
}
