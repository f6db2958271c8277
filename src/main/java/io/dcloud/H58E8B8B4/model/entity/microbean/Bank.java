/*
 * Bank details as three strings: name, number and address, read through getters.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

public class Bank {
    private String name;
    private String number;
    private String address;
    public String getName() { return name; }
    public String getNumber() { return number; }
    public String getAddress() { return address; }
}
