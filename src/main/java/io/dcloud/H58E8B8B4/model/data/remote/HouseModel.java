/*
 * Wraps HouseApis in a process-wide singleton that hands out ready-to-subscribe Observables for
 * house lists, banners, details, report data and ad click tracking. Each method builds a client
 * through RetrofitService and fills in the constant version string "4.1.1" and fixed type values.
 * It then returns the cold Observable without subscribing. Only the four house-list methods add
 * subscribeOn(io) and observeOn(mainThread); the rest apply no scheduler, which leaves threading
 * to the subscriber or to how RetrofitService builds its adapter.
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
import io.dcloud.H58E8B8B4.model.network.RetrofitService;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseModel {

    /**
     * The JVM initializes HouseModelHolder only on the first call here, and only once, so
     * concurrent first callers still receive the same instance.
     */
    public static HouseModel getInstance() {
        return HouseModelHolder.INSTANCE;
    }

    private static final class HouseModelHolder {

        private static final HouseModel INSTANCE = new HouseModel();

    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private HouseModel() {

    }

    /**
     * Network work moves to the IO scheduler and results arrive on the Android main thread, so
     * onNext may touch views. Example: getHouseList(2, null, "x") posts page=2 and disc=x, with
     * keyword omitted.
     */
    public Observable<HouseBean> getHouseList(int page, String keyword, String disc) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
            .getHouseList(page, keyword, disc)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline as getHouseList, routed through the keyword-named API variant that posts to
     * the same path.
     */
    public Observable<HouseBean> getHouseListByKeyword(int page, String keyword, String disc) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
            .getHouseListByKeyword(page, keyword, disc)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HouseBean> getHouseListByDisc(int page, String keyword, String disc) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
            .getHouseListByDisc(page, keyword, disc)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HouseBean> getHouseListByAll(int page, String keyword, String disc) {
        return RetrofitService.getInstance().createApi(HouseApis.class)
            .getHouseListByAll(page, keyword, disc)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads from new_adsList through getHousePopupBanner, differing from getHousePopupBanner below
     * only in the type value; no schedulers are applied.
     */
    public Observable<BannerResponse<List<HouseBanner>>> getHouseBanner() {
        // 顶部广告取自 new_adsList 接口，类型为 "3"
        return RetrofitService.getInstance()
            .createApi(HouseApis.class).getHousePopupBanner("3", "4.1.1");
    }

    public Observable<DiscResponse> getDiscList() {
        return RetrofitService.getInstance().createApi(HouseApis.class)
            .getDiscList("4.1.1");
    }

    /**
     * The two getBusinessCollege overloads differ only in whether a keyword field is sent.
     */
    public Observable<HouseResponse<List<House>>> getBusinessCollege(int page) {
        return RetrofitService.getInstance()
            .createApi(HouseApis.class)
            .getBusinessCollegeList(page, "4.1.1");
    }

    public Observable<HouseResponse<List<House>>> getBusinessCollege(int page, String keyword) {
        return RetrofitService.getInstance()
            .createApi(HouseApis.class)
            .getBusinessCollegeList(page, keyword, "4.1.1");
    }

    public Observable<HouseDetailsResponse> getHouseDetails(int id) {
        return RetrofitService.getInstance().createApi(HouseApis.class).getHouseDetails(id, "4.1.1");
    }

    public Observable<HouseDetailBean> getShopDetail(int id) {
        return RetrofitService.getInstance().createApi(HouseApis.class).getShopDetails(id, "4.1.1");
    }

    /**
     * app_type is fixed at 0 for every request made from here.
     */
    public Observable<HouseResponse<ReportResponse>> getReportData(String houseType){
        return RetrofitService.getInstance().createApi(HouseApis.class).getReportData(houseType, 0);
    }

    /**
     * Same endpoint as getHouseBanner, but with type "2".
     */
    public Observable<BannerResponse<List<HouseBanner>>> getHousePopupBanner() {
        return RetrofitService.getInstance().createApi(HouseApis.class).getHousePopupBanner("2", "4.1.1");
    }

    /**
     * Returned unsubscribed, so the click is recorded only once a caller subscribes.
     */
    public Observable<Response> recordBannerClickNum(String adId) {
        return RetrofitService.getInstance().createApi(HouseApis.class).recordBannerClickNum(adId, "4.1.1");

    }

    /**
     * The map is forwarded as is, with no version added, unlike the other methods in this class.
     */
    public Observable<Response> applyReportNew(Map<String, Object> params) {
        return RetrofitService.getInstance().createApi(HouseApis.class).applyReportNew(params);
    }

}
