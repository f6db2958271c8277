package io.dcloud.H58E8B8B4.model.entity.microbean;

/**
 * Reply with an int new_level and a String id.
 */
public class ShopPhone {
    private int new_level;
    private String id;
    public int getNew_level() { return new_level; }
    public String getId() { return id; }
}
