/*
 * Declares the home screen's contract: house listing and paging, keyword search, slides, hot
 * discs, popup banner, token check, feed details and banner click counting. The View has a single
 * house-list callback plus one callback each for slides, discs, banners and feed details.
 */
package io.dcloud.H58E8B8B4.contract.house;

import android.support.annotation.Nullable;

import io.dcloud.H58E8B8B4.model.entity.HouseBanner;
import io.dcloud.H58E8B8B4.model.entity.HouseBean;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.Disc;
import io.dcloud.H58E8B8B4.model.entity.microbean.Feed;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * description: 首页模块-Contract
 */

public interface HouseContract {

    interface Presenter extends BasePresenter {

        void loadHouse(boolean isLoadMore, String cover);

        void searchHouse(boolean isLoadMore, String cover, String keyword); //房源详情页 点击提交

        void loadHouseList();//1获取房源首页数据

        void loadSlideShows();//2获取轮播图

        void loadSearchDiscs();//3获取热搜街道

        void loadMoreHouseList();//请求更多数据

        void getPopupBanner();//弹窗banner

        /**
         * verifyToken and recordBannerClickNum have no matching View callback in this contract.
         */
        void verifyToken(String token, boolean isHouse, String studentId);

        void getFeedDetails(@Nullable String feedId);

        void recordBannerClickNum(String bannerId);
    }

    interface View extends BaseView {
        /**
         * Besides the items, the View gets isMore and isNone flags, so one callback covers a first
         * page, an appended page and an empty result.
         */
        void showHouseListView(List<HouseBean.DataBean.ReturnDataBean> returnData, boolean isMore, boolean isNone);

        void showSlides(List<HouseBanner> slideShowsList);//轮播图列表

        void showSearchDiscs(List<Disc> discList);//热搜街道列表

        void showGetPopupBannerResult(List<HouseBanner> response);//获取bannaer列表

        /**
         * Feed details arrive as the whole ResponseT wrapper, rather than as a bare list like the
         * slide and disc callbacks receive.
         */
        void showGetFeedDetailsResult(ResponseT<List<Feed>> response);
    }
}
