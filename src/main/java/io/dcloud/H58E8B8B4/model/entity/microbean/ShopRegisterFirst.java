package io.dcloud.H58E8B8B4.model.entity.microbean;

/**
 * Reply body holding only the id string of the new record.
 */
public class ShopRegisterFirst {
    private String id;
    public String getId() { return id; }
}
