/*
 * Drives a withdrawal confirmation screen by sending a withdrawal request and fetching a share
 * image through the shared MineModel. Each request runs on the IO scheduler and delivers its
 * result to the view on the Android main thread. Every Subscription goes into one
 * CompositeSubscription, so a single unSubscribe call cancels whatever is still in flight.
 * subscribe does nothing, so no work starts until the view calls one of the two request methods.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ConfirmWithdrawContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShareImage;
import io.dcloud.H58E8B8B4.model.entity.microbean.Withdraw;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ConfirmWithdrawPresenter implements ConfirmWithdrawContract.Presenter {
    private ConfirmWithdrawContract.View mView;
    private MineModel mModel;
    /**
     * Holds every live request. clear in unSubscribe unsubscribes them but leaves the composite
     * usable, so requests started afterwards are still tracked.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public ConfirmWithdrawPresenter(ConfirmWithdrawContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void applyWithdraw(String token, String userId, String amount) {
        // Each call starts an independent request, so calling twice sends two withdrawals and both
        // stay tracked until they finish or are cleared.
        Subscription subscription = mModel.applyWithdraw(token, userId, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Withdraw>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        // Concatenating with "" turns whatever handleThrowable returns into a
                        // String for the view.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(ResponseT<Withdraw> response) {
                        // A null response is dropped without telling the view anything, neither a
                        // result nor an error.
                        if(response!=null){
                            mView.shoWithDrawResultView(response);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getWithdrawShareImage(String userId) {
        Subscription subscription = mModel.getWithdrawShareImage(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShareImage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", NetErrorUtils.handleThrowable(e)+"");
                        // Share-image failures go to their own view method instead of
                        // showNetErrorView, so the screen can handle them apart from withdrawal
                        // failures.
                        mView.showGetShareImageErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(ResponseT<ShareImage> response) {
                        // Unlike the withdrawal path, the response is passed on without a null
                        // check.
                        mView.showGetShareImageResultView(response);
                    }
                });


        mSubscriptions.add(subscription);
    }
}
