/*
 * Supports binding a bank card through MineModel with two requests: fetching an auth code for a
 * phone number, and submitting the binding form as a map. Each runs on the io scheduler and
 * reports on the main thread. Each is added to one CompositeSubscription that unSubscribe clears.
 * Replies go to the view without a status check, and failures become a network error message via
 * NetErrorUtils.handleThrowable.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.BindBankContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindBankPresenter implements BindBankContract.Presenter {
    private MineModel mModel;
    private BindBankContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public BindBankPresenter(@NonNull BindBankContract.View mView) {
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
        // Uses the same model method as AccountAuthCodePresenter.getAuthCode and handles its reply
        // the same way.
        Subscription subscription = mModel.getBindBankCode(phoneNumber, token)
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
                        // The reply is forwarded as is, so the view decides whether the code was
                        // sent.
                        mView.showAuthCodeGetResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void bindBankConfirm(Map<String, Object> map) {
        // The caller builds the map, and it is handed to the model here without inspection.
        Subscription subscription = mModel.bindBank(map)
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
                        // The binding reply is forwarded unchecked, so success and rejection are
                        // both interpreted by the view.
                        mView.showBindBankResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
