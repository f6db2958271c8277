/*
 * Fetches shop listing pages through the ShopApis endpoint, using a lazily built singleton so that
 * all callers share one object.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.model.entity.Shop;
import io.dcloud.H58E8B8B4.model.network.RetrofitService;

import rx.Observable;

/**
 * 商铺列表获取
 */

public class ShopModel {

    private ShopModel() {
    }

    /**
     * Returns the holder's instance, which the JVM builds once, on the first call.
     */
    public static ShopModel getInstance() {
        return ShopModelHolder.INSTANCE;
    }

    private static final class ShopModelHolder {
        private final static ShopModel INSTANCE = new ShopModel();
    }

    /**
     * 获取商铺列表
     */
    public Observable<Shop> getShopList(int page, String house_type, String keyword, String disc) {
        return RetrofitService.getInstance()
                .createApi(ShopApis.class)
                .getShopList(page, house_type, keyword, disc);
    }

    /**
     * Sends exactly the same request as getShopList; a search differs only in the keyword and
     * other values the caller passes.
     */
    public Observable<Shop> getSearchShopList(int page, String house_type, String keyword, String disc) {
        return RetrofitService.getInstance()
                .createApi(ShopApis.class)
                .getShopList(page, house_type, keyword, disc);
    }
}
