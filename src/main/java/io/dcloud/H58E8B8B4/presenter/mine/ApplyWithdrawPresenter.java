/*
 * Backs a withdrawal screen with two independent MineModel requests: loading the user's bound bank
 * details and submitting a withdrawal amount. The caller supplies the token and client id for each
 * call. Both requests run on the io scheduler and report on the main thread. Both are tracked in
 * one CompositeSubscription that unSubscribe clears. Failures of either request are turned into a
 * message by NetErrorUtils.handleThrowable and shown through showNetErrorView.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ApplyWithdrawContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.Bank;
import io.dcloud.H58E8B8B4.model.entity.microbean.Withdraw;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ApplyWithdrawPresenter implements ApplyWithdrawContract.Presenter {
    private MineModel mModel;
    private ApplyWithdrawContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public ApplyWithdrawPresenter(@NonNull ApplyWithdrawContract.View mView) {
        this.mView = mView;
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
    public void getBankDetails(String token, String clientId) {
        // Each call issues a fresh request; earlier results are not cached here.
        Subscription subscription = mModel.getBankDetails(token, clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Bank>>() {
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
                    public void onNext(ResponseT<Bank> response) {
                        // Bank details reach the view only for status 0 with non-null data. Any
                        // other reply leaves the view unchanged, and the view cannot tell an empty
                        // reply from a request that is still pending.
                        if (response.getStatus() == 0 && response.getData() != null){
                            mView.showBankDetailsGetResultView(response.getData());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void applyWithdraw(String token, String clientId, int amount) {
        // The int amount is passed to the model as given, with no range or sign check here.
        Subscription subscription = mModel.applyWithdraw(token, clientId, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Withdraw>>() {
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
                    public void onNext(ResponseT<Withdraw> response) {
                        // The withdrawal reply is passed on whatever its status, so the view
                        // handles rejection as well as success; only a null value is filtered out.
                        if (response != null) {
                            mView.showApplyWithdrawResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
