/*
 * Declares the Retrofit endpoint that returns one page of the shop listing as an rx Observable.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.model.entity.Shop;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 商铺列表接口
 */

public interface ShopApis {

    /**
     * Sends the four values as form-encoded POST fields; FormUrlEncoded must stay while the
     * parameters use Field.
     */
    @FormUrlEncoded
    @POST("AppTab1s/House_OR_shopList")
    Observable<Shop> getShopList(@Field("page") int page,
                                 @Field("house_type") String house_type,
                                 @Field("keyword") String keyword,
                                 @Field("disc") String disc);

}
