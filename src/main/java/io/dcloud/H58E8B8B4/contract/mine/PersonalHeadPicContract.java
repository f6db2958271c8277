/*
 * Declares avatar upload as one request with a userId and an image path, whose result reaches the
 * View as a ResponseT carrying HeadPic.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.HeadPic;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:个人头像模块-Contract
 */

public interface PersonalHeadPicContract {

    interface Presenter extends BasePresenter {

        void updateHeadPortrait(String userId, String headPath); //提交头像
    }

    interface View extends BaseView {

        void showUpdateHeadPortraitView(ResponseT<HeadPic> heaPicInfo);//提交头像 结果
    }
}
