/*
 * Single disc string, with a setter so an entry can be built in code as well as parsed.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

public class Disc {
    private String disc;
    public String getDisc() { return disc; }
    public void setDisc(String disc) { this.disc = disc; }
}
