package io.dcloud.H58E8B8B4.model.entity.microbean;

/** Reply of houseinfos/visitAgentShop; no member is read. */
public class ShopVisit {
}
