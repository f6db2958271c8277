/*
 * Loads a list of cities for a location picker and passes it to the picker's view. getCityList
 * calls the same model method that the first registration step uses for locations, subscribing on
 * the IO scheduler and observing on the main thread. Each subscription is collected in
 * mSubscriptions, which unSubscribe empties.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopLocationSearchContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopLocationSearchPresenter implements ShopLocationSearchContract.Presenter {

    private MineModel mModel;

    @NonNull
    private CompositeSubscription mSubscriptions;

    private ShopLocationSearchContract.View mView;

    public ShopLocationSearchPresenter(ShopLocationSearchContract.View mView) {
        this.mView = mView;
        this.mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() stops requests still in flight while keeping the container reusable for later
        // getCityList calls.
        mSubscriptions.clear();
    }

    @Override
    public void getCityList(String token,String parentId) {
        // parentId is forwarded unchanged to getShopRegisterLocationList. Only the view callback
        // distinguishes this from ShopRegisterFirstPresenter.getLocationList.
        Subscription rxSubscription = mModel.getShopRegisterLocationList(token,parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<City>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other presenters, this one does not log the error before it
                        // reaches the view.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<List<City>> responseT) {
                        LogUtils.e("list_responseT_location", responseT + "");
                        // The response is passed on without a null or content check.
                        mView.showGetCityListResultView(responseT);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }
}
