/*
 * Presenter that runs three independent requests for the main view: a chat registration call keyed
 * by the stored phone number, a version update lookup and a popup banner fetch. Each request comes
 * from a model singleton, runs on the io scheduler and is delivered on the Android main thread, so
 * the callbacks may touch the view. Nothing starts on its own; the view calls each method, and
 * every subscription goes into one CompositeSubscription so unSubscribe cancels those still
 * pending.
 */
package io.dcloud.H58E8B8B4.presenter;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.versionupdate.VersionUpdate;
import io.dcloud.H58E8B8B4.contract.MainContact;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.data.remote.HouseModel;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.BannerResponse;
import io.dcloud.H58E8B8B4.model.entity.HouseBanner;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ChatUser;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter implements MainContact.Presenter {

    private MainContact.View mView;

    private ClientModel mModel;
    private MineModel mMineModel;
    private HouseModel mHouseModel;

    /**
     * Created once in the constructor; clear() in unSubscribe unsubscribes and removes the held
     * subscriptions but leaves the composite usable, so requests made afterwards can still be
     * added.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public MainPresenter(MainContact.View view) {
        this.mView = view;
        mModel = ClientModel.getInstance();
        mMineModel = MineModel.getInstance();
        mHouseModel = HouseModel.getInstance();

        mSubscriptions = new CompositeSubscription();

    }


    /**
     * Empty: no request is made here, so nothing loads until the view calls one of the request
     * methods.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void registerHuanXin() {
        Subscription subscription = mModel.registerHuanXin(UserInfoUtils.getUserPhone(Utils.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ChatUser>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped: nothing is logged and the view gets no callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseT<ChatUser> response) {
                        // Only status 0 reaches the view, and without the response body; any other
                        // status is ignored.
                        if (response.getStatus() == 0) { //注册成功,返回个人信息，未注册不进行操作
                            mView.showHuanXinRegisterView();
                        }
                    }
                });

        mSubscriptions.add(subscription);

    }

    @Override
    public void getUpdateVersion() {
        Subscription subscription = mMineModel.getUpdateVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VersionUpdate>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view is not told, so no dialog appears.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(VersionUpdate update) {
                        LogUtils.e("version-update", "" + update);
                        // A null update emitted by the model skips the dialog instead of passing
                        // null to the view.
                        if (update != null) {
                            mView.showUpdateVersionDialog(update);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getPopupBanner() {
        Subscription subscription = mHouseModel.getHousePopupBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerResponse<List<HouseBanner>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // As with registration, errors are dropped without logging or a view callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BannerResponse<List<HouseBanner>> response) {
                        // The data is passed on with no status check, so the view receives
                        // whatever getData returns.
                        mView.showGetPopupBannerResult(response.getData());
                    }
                });

        mSubscriptions.add(subscription);
    }

}
