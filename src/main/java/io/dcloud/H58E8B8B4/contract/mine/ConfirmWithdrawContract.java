/*
 * Declares the withdrawal confirmation screen. The presenter submits a withdrawal with the amount
 * as a String and fetches a share image for the user. The View gets the Withdraw result, the
 * ShareImage result, and an error callback that exists only for the image request.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShareImage;
import io.dcloud.H58E8B8B4.model.entity.microbean.Withdraw;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:确认提现模块-Contract
 */

public interface ConfirmWithdrawContract {

    interface Presenter extends BasePresenter {

        void applyWithdraw(String userId, String token, String amount);//提现

        void getWithdrawShareImage(String userId);//获取分享图片
    }

    interface View extends BaseView {

        void shoWithDrawResultView(ResponseT<Withdraw> withdrawResult);//提现 结果

        void showGetShareImageResultView(ResponseT<ShareImage> shareImage);//获取分享图片 结果

        void showGetShareImageErrorView(String errorMessage);//获取分享图片 失败
    }
}
