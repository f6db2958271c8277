/*
 * Handles a password reset in two steps. getAuthCode requests a verification code for a phone
 * number, and forgetPassword submits that number with the code and the new password entered twice.
 * Both calls go through the shared MineModel, run on the IO scheduler and report to the view on
 * the main thread. Each registers its Subscription in one CompositeSubscription that unSubscribe
 * clears.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ForgetPwdContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.UpdatePwd;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter {
    private ForgetPwdContract.View mView;
    private MineModel mModel;
    /**
     * Collects both kinds of request so that one clear in unSubscribe cancels any that are still
     * pending.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public ForgetPwdPresenter(ForgetPwdContract.View view) {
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
    public void getAuthCode(String userPhoneNum) {
        Subscription subscription = mModel.getAuthCode(userPhoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdatePwd>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are not logged, unlike in forgetPassword. The view only
                        // receives the text built from handleThrowable.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(UpdatePwd updatePwd) {
                        // The phone number comes from the method argument and is handed back with
                        // the result, so the view knows which number the code belongs to.
                        mView.showAuthCodeResultView(userPhoneNum, updatePwd);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void forgetPassword(String userPhoneNum, String authCode, String password, String confirmPwd) {
        // password and confirmPwd are forwarded unchanged, and this presenter never compares them.
        Subscription subscription = mModel.forgetPassword(userPhoneNum, authCode, password, confirmPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdatePwd>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(UpdatePwd updatePwd) {
                        // The whole UpdatePwd is handed over, so judging its outcome is left to
                        // the view.
                        mView.showUpdatePwdResultView(updatePwd);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
