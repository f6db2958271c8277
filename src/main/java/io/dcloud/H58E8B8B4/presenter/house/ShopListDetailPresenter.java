/*
 * Loads a shop's details for a view, taking the house id from either a deep-link URI or an intent
 * extra, and fetches a group chat id for a house and client. Both requests run on RxJava's io
 * scheduler and deliver on the Android main thread. Their subscriptions go into one
 * CompositeSubscription, which unSubscribe clears so pending results stop reaching the view.
 * getShopDetails only picks the house id, and loadShopDetail makes the request and splits the
 * result into an info part and a banner part.
 */
package io.dcloud.H58E8B8B4.presenter.house;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.contract.house.ShopListDetailsContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.data.remote.HouseModel;
import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopListDetailPresenter implements ShopListDetailsContract.Presenter {
    private ShopListDetailsContract.View mView;
    private HouseModel mModel;
    private ClientModel mClientModel;
    /**
     * Holds every request started here; clear() unsubscribes them but leaves the composite usable,
     * so requests started after unSubscribe are still tracked.
     */
    @NonNull
    private CompositeSubscription mCompositeSubscription;

    public ShopListDetailPresenter(@NonNull ShopListDetailsContract.View mView) {
        this.mView = mView;
        mModel = HouseModel.getInstance();
        mClientModel = ClientModel.getInstance();
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void getShopDetails(Intent intent) {
        //判断是否有参数传递

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            String houseId = uri.getQueryParameter("id");
            // A non-numeric id such as "12a" makes Integer.valueOf throw NumberFormatException,
            // which is caught here, so no request goes out and the view gets no callback.
            try {
                if (!StringUtils.isEmpty(houseId)) {
                    //有houseId参数
                    loadShopDetail(Integer.valueOf(houseId));
                    LogUtils.e("houseId", "" + houseId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the id is read from the "houseId" int extra, which defaults to 0 when
            // absent, and 0 is treated as no id.
            int houseId = intent.getIntExtra("houseId", 0);
            if (houseId != 0) {
                //有houseId参数
                loadShopDetail(houseId);
            }
        }
    }

    private void loadShopDetail(int houseId) {
        mCompositeSubscription.add(mModel.getShopDetail(houseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HouseDetailBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    // Failures are only logged and the view is not told, so it keeps whatever it
                    // showed before.
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("shop-details", throwable.getMessage());
                    }

                    // The info view is called only when house data is present, and the banner only
                    // when the image list is non-empty. Each part is decided separately, so one
                    // response can update one part, both or neither.
                    @Override
                    public void onNext(HouseDetailBean houseDetailBean) {
                        LogUtils.e("shop-detail", "" + houseDetailBean);
                        LogUtils.e("shop-detail", "" + houseDetailBean);

                        //详情有值
                        if (houseDetailBean.getData().getHouse_data() != null)
                            mView.loadShopInfoView(houseDetailBean);

                        LogUtils.e("shop-detail", "" + houseDetailBean.getData().getShopImages());

                        if (houseDetailBean.getData().getShopImages() != null
                                && houseDetailBean.getData().getShopImages().size() > 0) {
                            mView.loadShopBannerView(houseDetailBean.getData().getShopImages());
                        }
                    }
                })
        );
    }

    /**
     * Unlike the shop detail load, a failure here is mapped through NetErrorUtils.handleThrowable
     * and shown to the view as a network error message.
     */
    @Override
    public void getGroupChatId(int houseId, int clientId) {
        mCompositeSubscription.add(mClientModel.getGroupChatId(houseId, clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupId>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error-message", throwable.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(GroupId groupId) {
                        // The group id result is forwarded as received, without any check on its
                        // content.
                        mView.showGetGroupIdResultView(groupId);
                    }
                }));
    }
}
