/*
 * Loads one house's details and the group-chat id for a house and user, passing the results to the
 * details view. getHouseDetails reads the house id from the launching Intent, either the "id"
 * query parameter of a VIEW intent or an int "houseId" extra, where a missing or zero extra loads
 * nothing. loadHouseDetails then fetches the data on an IO thread and fills the info, banner, VR
 * and red-packet sections of the view on the main thread. All requests are tracked in one
 * CompositeSubscription that unSubscribe() clears.
 */
package io.dcloud.H58E8B8B4.presenter.house;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.contract.house.HouseDetailsContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.data.remote.HouseModel;
import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HouseDetailsPresenter implements HouseDetailsContract.Presenter {

    private HouseDetailsContract.View mView;

    private HouseModel mModel;
    private ClientModel mClientModel;


    @NonNull
    private CompositeSubscription mSubscriptions;




    public HouseDetailsPresenter(HouseDetailsContract.View view) {
        mView = view;
        mModel = HouseModel.getInstance();
        mClientModel = ClientModel.getInstance();

        mSubscriptions = new CompositeSubscription();


    }

    @Override
    public void subscribe() {

    }

    /**
     * 接收房源id 加载房源和活动详情信息
     * 可能会收到两个地方的intent
     *
     * @param intent intent
     */
    @Override
    public void getHouseDetails(Intent intent) {


        //其他页面跳转到房源详情页面房源id传递方式
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {

            // A VIEW intent carries the id as a URI query parameter, so "?id=15" loads house 15;
            // without a data URI or with an empty id nothing is loaded.
            Uri uris = intent.getData();
            if (uris != null) {
                String houseIdStr = uris.getQueryParameter("id");
                // Integer.valueOf throws NumberFormatException for a value such as "12a"; the
                // catch prints the stack trace and no request is sent.
                try {
                    if (!StringUtils.isEmpty(houseIdStr)) {

                        loadHouseDetails(Integer.valueOf(houseIdStr));
                        LogUtils.e("houseId", houseIdStr + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            //本页内部跳转到房源详情页面房源id传递方式
        } else if (intent.getIntExtra("houseId", 0) != 0) {

            //通过房源列表数据
            loadHouseDetails(intent.getIntExtra("houseId", 0));
        }

    }

    @Override
    public void unSubscribe() {

        // Cancels the details and group-id requests still running so their callbacks no longer
        // touch the view.
        mSubscriptions.clear();
    }


    /**
     * 通过房源id  获取房源和活动详情信息
     *
     * @param houseId 房源id
     */
    private void loadHouseDetails(int houseId) {


        // Only onNext updates the view, and onError just logs, so a failed details request shows
        // nothing, unlike getGroupChatId, which reports to the net-error view.
        Subscription subscription = mModel.getHouseDetails(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HouseDetailsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.e("house-details", e.getMessage());
                    }

                    @Override
                    public void onNext(HouseDetailsResponse response) {


                        LogUtils.e("house--details", response + "");


                        // Each section is filled independently: house info only when present and
                        // the banner only when the image list is non-empty, while the VR and
                        // red-packet values are passed on unconditionally.
                        if (response.getHouse_data() != null) {

                            //加载房源信息
                            mView.loadHouseInfoView(response.getHouse_data());
                        }


                        //加载图片顶部滚动条
                        if (response.getHouse_imgs() != null && response.getHouse_imgs().size() > 0) {
                            mView.loadHouseBannerView(response.getHouse_imgs());
                        }

                        //加载是否显示 VR 标签
                        mView.loadHouseVrView(response.getHouse_vr());

                        //显示红包及其金额
                        mView.showHouseRedView(response.getHouse_red(), response.getHouse_red_money());
                    }
                });


        mSubscriptions.add(subscription);


    }
    /**
     * 根据房源id和当前用户id获取聊天组id
     */
    @Override
    public void getGroupChatId(int houseId,int userId) {

        // Failures here reach the view through showNetErrorView, and the GroupId result is handed
        // over without any status check.
        Subscription subscription = mClientModel.getGroupChatId(houseId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupId>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(GroupId groupId) {


                        mView.showGetGroupIdResultView(groupId);

                    }
                });

        mSubscriptions.add(subscription);

    }
}
