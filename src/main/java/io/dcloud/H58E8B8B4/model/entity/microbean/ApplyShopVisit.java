package io.dcloud.H58E8B8B4.model.entity.microbean;

/**
 * Reply body holding only the id string the server returns.
 */
public class ApplyShopVisit {
    private String id;
    public String getId() { return id; }
}
