/*
 * Declares the shop-listing details contract, shaped like the house-details one. The presenter
 * reads from an Intent and requests a group chat id by shop id and type. The View receives the
 * shop images, the full HouseDetailBean and the GroupId.
 */
package io.dcloud.H58E8B8B4.contract.house;

import android.content.Intent;

import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailBean;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.ArrayList;

/**
 * description:铺源详情模块-Contract
 */

public interface ShopListDetailsContract {

    interface Presenter extends BasePresenter {

        void getShopDetails(Intent intent); //获取铺源详情数据

        void getGroupChatId(int shopId, int type);  //获取环信群聊id
    }

    interface View extends BaseView {

        void loadShopBannerView(ArrayList<HouseDetailBean.DataBean.HouseImgsBean> houseImgs);

        /**
         * Gets the whole HouseDetailBean, while the banner callback takes only its nested image
         * list.
         */
        void loadShopInfoView(HouseDetailBean houseInfo);

        void showGetGroupIdResultView(GroupId groupId);
    }
}
