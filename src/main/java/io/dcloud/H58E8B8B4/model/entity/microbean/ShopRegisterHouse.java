package io.dcloud.H58E8B8B4.model.entity.microbean;

import java.io.Serializable;

/**
 * Serializable id and title pair for one house, so it can be passed whole.
 */
public class ShopRegisterHouse implements Serializable {
    private String id;
    private String title;
    public String getId() { return id; }
    public String getTitle() { return title; }
}
