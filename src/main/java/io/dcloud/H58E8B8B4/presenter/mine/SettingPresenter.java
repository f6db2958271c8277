/*
 * Handles the settings screen's account actions: logging out, changing the password and checking
 * for an app update. Each action asks MineModel for an observable, runs it on the io scheduler,
 * receives callbacks on the main thread and keeps the Subscription in a shared
 * CompositeSubscription that unSubscribe clears. Changing the password first reads the stored user
 * JSON, parses it as an admin or agent user according to userType, converts its id to an int and
 * only then sends the request through goUpdatePassword. Logout and password replies reach the view
 * only when non-null, as a message and status pair.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.versionupdate.VersionUpdate;
import io.dcloud.H58E8B8B4.contract.mine.SettingContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.AdminUser;
import io.dcloud.H58E8B8B4.model.entity.AgentUser;
import io.dcloud.H58E8B8B4.model.entity.Logout;
import io.dcloud.H58E8B8B4.model.entity.UpdatePwd;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @desc : 设置界面相关的presenter
 */

public class SettingPresenter implements SettingContract.Presenter {

    private SettingContract.View mView;
    private MineModel mModel;
    @NonNull
    private CompositeSubscription mSubscription;

    public SettingPresenter(SettingContract.View mView) {
        this.mView = mView;
        mModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels all pending requests but keeps the composite usable, so later actions on
        // this presenter still work.
        mSubscription.clear();
    }

    @Override
    public void logoutUser(String userType) {
        // A failure here is passed to the view without being logged, unlike the password request
        // further down.
        Subscription subscription = mModel.logoutUser(userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Logout>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(Logout logout) {
                        // A null reply is dropped, so in that case the view receives no callback
                        // at all.
                        if (logout != null) {
                            mView.showLogoutResultView(logout.getMsg(),logout.getStatus());
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void updatePassword(String userType, String oldPwd, String newPwd) {
        Gson gson = new Gson();
        // Only admins and agents are handled; any other userType starts no request and tells the
        // view nothing, and a null userType makes the String switch throw NullPointerException.
        switch (userType) {
            case "admins": {
                // Both branches read the same stored user string and differ only in the class Gson
                // parses it into; when nothing is stored, the branch ends without a request or any
                // view callback.
                String adminUserInfo = UserInfoUtils.getUserInfo(Utils.getContext());
                if (!StringUtils.isEmpty(adminUserInfo)) {
                    AdminUser adminUser = gson.fromJson(adminUserInfo, AdminUser.class);
                    // An empty id returns from the whole method before any request is made, again
                    // without telling the view.
                    if (StringUtils.isEmpty(adminUser.getId())) {
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException for a non-numeric id; a stored
                    // id of "42" sends the request with userId 42.
                    int userId = Integer.valueOf(adminUser.getId());
                    goUpdatePassword(userId,userType,oldPwd,newPwd);
                }
                break;
            }
            case "agents": {
                String agentUserInfo = UserInfoUtils.getUserInfo(Utils.getContext());
                if (!StringUtils.isEmpty(agentUserInfo)) {
                    AgentUser agentUser = gson.fromJson(agentUserInfo, AgentUser.class);
                    if (StringUtils.isEmpty(agentUser.getId())) {
                        return;
                    }
                    int userId = Integer.valueOf(agentUser.getId());
                    goUpdatePassword(userId,userType,oldPwd,newPwd);
                }
                break;
            }
        }
    }

    private void goUpdatePassword(int userId, String userType, String oldPwd, String newPwd) {
        // The model call takes the new password before the old one, the reverse of this method's
        // parameter order, so keep the arguments in this order when editing either signature.
        Subscription subscription = mModel.updatePassword(userId,userType,newPwd,oldPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdatePwd>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(UpdatePwd updatePwd) {
                        if (updatePwd != null) {
                            mView.showUpdatePwdResultView(updatePwd.getMsg(),updatePwd.getStatus());
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void getUpdateVersion() {
        Subscription subscription = mModel.getUpdateVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VersionUpdate>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are neither logged nor shown, so a failed check leaves the view
                    // without any callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VersionUpdate versionUpdate) {
                        LogUtils.e("version-update",versionUpdate + "");
                        // Only a non-null result is passed on; a null one is logged and otherwise
                        // ignored.
                        if (versionUpdate != null) {
                            mView.showGetUpdateVersionResultView(versionUpdate);
                        }
                    }
                });
        mSubscription.add(subscription);
    }
}
