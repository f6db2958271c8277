/*
 * Declares the Retrofit endpoints for the house section. Each method maps to a POST whose
 * arguments go out as form fields, or as a field map for the last one. The JSON reply is parsed
 * into the named response type and wrapped in an RxJava 1 Observable. HouseModel turns this
 * interface into a client through RetrofitService and supplies the version strings, ad types and
 * threading, so the interface holds no state and needs no call order. Each Observable is cold: the
 * request is sent when it is subscribed, once per subscription.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.model.entity.BannerResponse;
import io.dcloud.H58E8B8B4.model.entity.DiscResponse;
import io.dcloud.H58E8B8B4.model.entity.House;
import io.dcloud.H58E8B8B4.model.entity.HouseBanner;
import io.dcloud.H58E8B8B4.model.entity.HouseBean;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailBean;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsResponse;
import io.dcloud.H58E8B8B4.model.entity.HouseResponse;
import io.dcloud.H58E8B8B4.model.entity.ReportResponse;
import io.dcloud.H58E8B8B4.model.entity.Response;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HouseApis {
    /**
     * getHouseList and the three variants below all post page, keyword and disc to the same
     * House_List path, so the server can tell them apart only by the field values. A null keyword
     * or disc is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("AppTab1s/House_List")
    Observable<HouseBean> getHouseList(@Field("page") int page, @Field("keyword") String keyword,
        @Field("disc") String disc
    );

    @FormUrlEncoded
    @POST("AppTab1s/House_List")
    Observable<HouseBean> getHouseListByKeyword(@Field("page") int page, @Field("keyword") String keyword,
        @Field("disc") String disc
    );

    @FormUrlEncoded
    @POST("AppTab1s/House_List")
    Observable<HouseBean> getHouseListByDisc(@Field("page") int page, @Field("keyword") String keyword,
        @Field("disc") String disc
    );

    @FormUrlEncoded
    @POST("AppTab1s/House_List")
    Observable<HouseBean> getHouseListByAll(@Field("page") int page, @Field("keyword") String keyword,
        @Field("disc") String disc
    );

    /**
     * 房产顶部广告信息
     */
    @FormUrlEncoded
    @POST("AppTab1/adsList")
    Observable<BannerResponse<List<HouseBanner>>> getHouseBanner(@Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab1/discList")
    Observable<DiscResponse> getDiscList(@Field("version") String version);

    /**
     * This overload sends only page and version; the next one adds a keyword field to the same
     * schoolNewsList path.
     */
    @FormUrlEncoded
    @POST("AppTab1/schoolNewsList")
    Observable<HouseResponse<List<House>>> getBusinessCollegeList(@Field("page") int page,
                                                                  @Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab1/schoolNewsList")
    Observable<HouseResponse<List<House>>> getBusinessCollegeList(@Field("page") int page,
                                                                  @Field("keyword") String keyword,
                                                                  @Field("version") String version);

    /**
     * Posts under AppTab1 and parses a HouseDetailsResponse, while getShopDetails below posts the
     * same id and version fields to AppTab1s/House_Details and parses a HouseDetailBean.
     */
    @FormUrlEncoded
    @POST("AppTab1/houseDetails")
    Observable<HouseDetailsResponse> getHouseDetails(@Field("id") int id, @Field("version") String version);

    /**
     * 获取商铺详情
     * @param id 商铺id
     * @param version 接口版本号
     */
    @FormUrlEncoded
    @POST("AppTab1s/House_Details")
    Observable<HouseDetailBean> getShopDetails(@Field("id") int id, @Field("version") String version);


    /**
     * app_type is an int, encoded as its decimal text in the form body; the shown caller,
     * HouseModel.getReportData, passes 0.
     */
    @FormUrlEncoded
    @POST("AppTab1s/Get_Apply_House")
    Observable<HouseResponse<ReportResponse>> getReportData(@Field("house_type") String houseType, @Field("app_type") int appType);

    /**
     * 按广告类型获取广告列表
     * @param adType 广告类型
     * @param version 接口版本号
     */
    @FormUrlEncoded
    @POST("AppTab1/new_adsList")
    Observable<BannerResponse<List<HouseBanner>>> getHousePopupBanner(
        @Field("type") String adType,
        @Field("version") String version
    );


    /**
     * 广告按钮点击
     */
    @FormUrlEncoded
    @POST("AppTab1/adsList_onclick")
    Observable<Response> recordBannerClickNum(@Field("id") String adId,
                                              @Field("version") String version);

    /**
     * Every map entry becomes a form field using its value's string form. Retrofit throws
     * IllegalArgumentException when the call is made if a key or value is null.
     */
    @FormUrlEncoded
    @POST("AppTab1/New_Manypeople_Apply")
    Observable<Response> applyReportNew(@FieldMap Map<String, Object> map);
}
