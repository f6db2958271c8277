/*
 * Drives an account verification screen through MineModel with three requests: fetching an auth
 * code for a phone number, saving an Alipay login result, and verifying a code. Each request runs
 * on the io scheduler and reports on the main thread. Every subscription goes into one
 * CompositeSubscription that unSubscribe clears, which drops pending callbacks. Responses are
 * forwarded to the view unfiltered, and failures go through NetErrorUtils.handleThrowable into
 * showNetErrorView. The methods share no state and can be called in any order.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.AccountAuthCodeContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountAuthCodePresenter implements AccountAuthCodeContract.Presenter {
    private MineModel mModel;
    private AccountAuthCodeContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public AccountAuthCodePresenter(@NonNull AccountAuthCodeContract.View mView) {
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
    public void getAuthCode(String phoneNumber, String token) {
        // The code request goes through the model's bank-binding code method, the same one
        // BindBankPresenter.getAuthCode uses.
        Subscription subscription = mModel.getBindBankCode(phoneNumber, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<io.dcloud.H58E8B8B4.model.entity.Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The raw exception message is only logged; the view gets the text
                        // produced by NetErrorUtils.handleThrowable instead.
                        LogUtils.e("error-message", throwable.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(Response response) {
                        // The response goes to the view whatever its status, so the view decides
                        // whether a code was actually sent.
                        mView.showAuthCodeGetResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void saveAliPayLoginResult(String authCode, String phoneNumber, String token) {
        // Sends the Alipay auth code together with the phone number and token; the reply is logged
        // and passed to the view whatever its status.
        Subscription subscription = mModel.postAliPayLoginResult(authCode, phoneNumber, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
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
                    public void onNext(Response response) {
                        LogUtils.e("response", "" + response);
                        mView.showSaveAliPayLoginResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void verifyAuthCode(String phoneNumber, String code, String token) {
        // onError reports a failed verification to the view as a network error.
        Subscription subscription = mModel.verifyAuthCode(phoneNumber, code, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error-message", throwable.getMessage());
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(Response response) {
                        // The verification reply is forwarded unchecked, so the view judges
                        // whether the code matched.
                        mView.showVerifyAuthCodeResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
