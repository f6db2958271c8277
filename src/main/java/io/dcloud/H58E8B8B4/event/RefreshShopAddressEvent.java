/*
 * Bundles a chosen ShopSuggestion with city and district strings into one event; all three fields
 * are public, non-final and filled by the constructor.
 */
package io.dcloud.H58E8B8B4.event;

import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopSuggestion;

/**
 * 实体店注册时选择地址信息
 */
public class RefreshShopAddressEvent {
    public ShopSuggestion shopSuggestion;
    public String cityStr;
    public String districtStr;

    public RefreshShopAddressEvent(ShopSuggestion shopSuggestion, String cityStr, String districtStr) {
        this.shopSuggestion = shopSuggestion;
        this.cityStr = cityStr;
        this.districtStr = districtStr;
    }
}
