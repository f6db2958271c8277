/*
 * Declares the headline screen's contract. The Presenter exposes only a load-more request. The
 * View receives the top-news response, HeadLine lists, and a separate error callback for each of
 * those two results.
 */
package io.dcloud.H58E8B8B4.contract.headline;

import io.dcloud.H58E8B8B4.model.entity.HeadLine;
import io.dcloud.H58E8B8B4.model.entity.HeadLineTopNewsResponse;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * description: 头条模块-Contract
 */

public  interface HeadLineContract {

    interface Presenter extends BasePresenter {

        void loadMoreHeadLineList();
    }

    interface View extends BaseView {

        void showTopHeadLineView(HeadLineTopNewsResponse topNews);

        void showGetTopHeadLineErrorView(String errorMessage);

        void showHeadLineErrorView(String errorMessage, boolean isLoadMore);

        /**
         * The isLoadMore flag lets one callback serve both a fresh list and an appended page, so
         * an implementation decides from it whether to replace or extend what it shows.
         */
        void showHeadLineListView(List<HeadLine> headLineList, boolean isLoadMore);
    }
}
