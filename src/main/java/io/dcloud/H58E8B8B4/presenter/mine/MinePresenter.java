/*
 * Supplies the profile screen with user data from two sources. getUserInfo parses the JSON already
 * saved on the device, while refreshUserInfo asks the server to verify a token and, on success,
 * overwrites the saved session. The "user_info" keys written here are the same ones LoginPresenter
 * writes, so a refresh replaces what login saved. Server work runs on the IO scheduler with
 * results on the main thread, and its Subscription sits in a CompositeSubscription that
 * unSubscribe clears.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.MineContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.AdminUser;
import io.dcloud.H58E8B8B4.model.entity.AgentUser;
import io.dcloud.H58E8B8B4.model.entity.UserResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MinePresenter implements MineContract.Presenter {
    private MineContract.View mView;
    private MineModel mModel;
    @NonNull
    private CompositeSubscription mSubscription;

    public MinePresenter(MineContract.View view) {
        this.mView = view;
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
    public void getUserInfo(String userType) {
        // A null type returns before storage is read. Any value other than "agents" or "admins"
        // also falls through the switch without updating the view.
        if(null==userType){
            return;
        }
        Gson gson = new Gson();
        switch (userType){
            case "agents":
                // Both branches read the same stored string and differ only in the class Gson
                // parses it into, so the saved JSON has to fit the type passed in.
                String agentInfo = UserInfoUtils.getUserInfo(Utils.getContext());
                // When StringUtils.isEmpty reports the stored value as empty, no parsing happens
                // and the view is not refreshed.
                if(!StringUtils.isEmpty(agentInfo)){
                    AgentUser agentUser = gson.fromJson(agentInfo, AgentUser.class);
                    mView.refreshAgentView(agentUser,"agents");
                }
                break;
            case "admins":
                String adminUser = UserInfoUtils.getUserInfo(Utils.getContext());
                if(!StringUtils.isEmpty(adminUser)){
                    AdminUser au = gson.fromJson(adminUser, AdminUser.class);
                    mView.refreshAdminView(au,"admins");
                }

                break;
        }
    }

    @Override
    public void refreshUserInfo(String userToken, boolean refresh, String userType) {
        // The refresh flag and user type are passed straight to verifyToken, and this presenter
        // does not interpret them.
        Subscription subscription = mModel.verifyToken(userToken, refresh, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>() {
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
                    public void onNext(UserResponse userResponse) {
                        LogUtils.e("useLogin_result22",userResponse+"");
                        if (null!= userResponse){
                            // Status 0 rewrites userType, userToken and userInfo from the
                            // response, so a token returned by verification replaces the one
                            // passed in.
                            if (userResponse.getStatus() == 0) {
                                Gson gson = new Gson();
                                SharedPreferences.Editor prefs = Utils.getContext()
                                        .getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                                prefs.putString("userType", userResponse.getUsertable());
                                prefs.putString("userToken", userResponse.getToken());
                                prefs.putString("userInfo", gson.toJson(userResponse.getUser()));
                                prefs.apply();
                            }
                            // The status is reported for every non-null response, whether or not
                            // the preferences were updated.
                            mView.showRefreshUserInfoResultView(userResponse.getStatus());
                        }
                    }
                });
        mSubscription.add(subscription);
    }

}
