/*
 * Pairs a main-screen view with its presenter. Each of the presenter's three requests (popup
 * banner, update version, registerHuanXin) has a matching view method that receives its result.
 */
package io.dcloud.H58E8B8B4.contract;

import io.dcloud.H58E8B8B4.common.versionupdate.VersionUpdate;
import io.dcloud.H58E8B8B4.model.entity.HouseBanner;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

public interface MainContact {

    interface View extends BaseView {

        void showGetPopupBannerResult(List<HouseBanner> bannerList);

        void showUpdateVersionDialog(VersionUpdate updateApp);

        void showHuanXinRegisterView();

    }

    interface Presenter extends BasePresenter {

        void getPopupBanner();

        void getUpdateVersion();

        void registerHuanXin();
    }

}
