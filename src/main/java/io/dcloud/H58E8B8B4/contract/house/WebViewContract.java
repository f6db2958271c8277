/*
 * Declares one round trip for the share and notice detail page: getFeedInfo takes a post id and
 * the View receives FeedDetails wrapped in ResponseT.
 */
package io.dcloud.H58E8B8B4.contract.house;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.FeedDetails;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:分享/公告详情模块-Contract
 */

public interface WebViewContract {

    interface Presenter extends BasePresenter {

        void getFeedInfo(String id); //获取 公告房源 帖子详情
    }

    interface View extends BaseView {

        void showFeedInfoGetResultView(ResponseT<FeedDetails> feedInfo);
    }
}
