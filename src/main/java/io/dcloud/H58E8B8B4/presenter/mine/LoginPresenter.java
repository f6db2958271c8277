/*
 * Signs a user in through MineModel and, when the status is successful, stores the session in the
 * "user_info" SharedPreferences before the view learns the outcome. The request runs on the IO
 * scheduler. Because doOnNext comes after observeOn, both the preference write and the view update
 * run on the main thread, in that order, for each emitted response. unSubscribe clears the
 * CompositeSubscription that holds the login request.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.LoginContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.UserResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View mView;
    private MineModel mModel;
    @NonNull
    private CompositeSubscription mSubscription;

    public LoginPresenter(LoginContract.View mView) {
        this.mView = mView;
        mModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mSubscription.clear();
    }

    @Override
    public void onLogin(String userPhoneNum, String password, String userType) {
        // The fourth argument is the fixed literal "android", sent alongside the caller's phone
        // number, password and user type.
        Subscription subscription = mModel.userLogin(userPhoneNum, password, userType, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<UserResponse>() {
                    @Override
                    public void call(UserResponse userResponse) {
                        LogUtils.e("useLogin_result_doNext",userResponse+"");
                        // Only status 0 saves anything, and any other status leaves the stored
                        // userType, userToken and userInfo untouched. The user object is stored as
                        // JSON text so it can be read back later.
                        if (userResponse.getStatus() == 0) {
                            Gson gson = new Gson();
                            SharedPreferences.Editor prefs = Utils.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                            prefs.putString("userType", userResponse.getUsertable());
                            prefs.putString("userToken", userResponse.getToken());
                            prefs.putString("userInfo", gson.toJson(userResponse.getUser()));
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the view reacting in onNext can already read
                            // the new values.
                            prefs.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<UserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        LogUtils.e("useLogin_result",userResponse+"");
                        if(null!=userResponse){
                            // The status and message go to the view for every non-null response,
                            // failed logins included, and the view decides what to show from the
                            // status.
                            mView.showLoginResultView(userResponse.getStatus(),userResponse.getMsg());
                        }

                    }
                });
        mSubscription.add(subscription);
    }
}
