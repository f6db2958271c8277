/*
 * Declares the house-details contract. The presenter works from an Android Intent and looks up a
 * group chat id by house id and type. The View is fed images, house info, VR entries, a shop id
 * and name, and the resulting GroupId.
 */
package io.dcloud.H58E8B8B4.contract.house;

import android.content.Intent;

import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsData;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsImgs;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsVr;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.ArrayList;

/**
 * description:  房源详情模块-Contract
 */

public interface HouseDetailsContract {

    interface Presenter extends BasePresenter {
        /**
         * Takes the whole Intent, so which extras are read is decided inside the implementation,
         * not by this signature.
         */
        void getHouseDetails(Intent intent);

        void getGroupChatId(int housId, int type);
    }

    interface View extends BaseView {
        void loadHouseBannerView(ArrayList<HouseDetailsImgs> houseDetailsImgs);

        void loadHouseInfoView(HouseDetailsData houseInfo);

        void loadHouseVrView(ArrayList<HouseDetailsVr> houseDetailsVr);

        void showHouseRedView(String shopId, String shopName);

        void showGetGroupIdResultView(GroupId resultGroupId);
    }
}
