/*
 * Fetches one shop's details and hands the server response to the screen's view. getShopDetails
 * runs the model request on the IO scheduler and delivers the result on the Android main thread.
 * It keeps the subscription in mSubscriptions so that unSubscribe can drop it when the view goes
 * away. A failure is turned into a message string and passed to showNetErrorView.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopDetailsContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopDetailsPresenter implements ShopDetailsContract.Presenter {

    private MineModel mModel;

    @NonNull
    private CompositeSubscription mSubscriptions;

    private ShopDetailsContract.View mView;

    public ShopDetailsPresenter(ShopDetailsContract.View mView) {
        this.mView = mView;
        this.mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // container usable, so getShopDetails can still be called afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void getShopDetails(String token, String inviteId) {
        // Work runs on the IO scheduler and the callbacks run on the main thread, so the view
        // methods below can touch the UI directly.
        Subscription rxSubscription = mModel.getShopDetails(token, inviteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShopDetails>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // handleThrowable is called again instead of reusing the logged value.
                        // Appending "" makes the view always get a String, so a null result
                        // becomes the text "null".
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<ShopDetails> responseT) {
                        LogUtils.e("shop_details_data", responseT + "");
                        // The whole wrapper goes to the view unchecked, so the view must handle a
                        // business-level failure inside responseT.
                        mView.showShopDetailsGetResultView(responseT);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }
}
