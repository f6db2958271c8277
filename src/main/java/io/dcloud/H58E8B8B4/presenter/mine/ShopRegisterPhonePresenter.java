/*
 * Checks whether a phone number is already registered for a shop and reports the answer to the
 * phone-entry view. getPhoneRegisterState packs its arguments into a map for the model, runs the
 * call on the IO scheduler, and delivers the result or a formatted error on the main thread. The
 * subscription is held in mSubscriptions until unSubscribe clears it.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopRegisterPhoneContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopPhone;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopRegisterPhonePresenter implements ShopRegisterPhoneContract.Presenter {

    private MineModel mModel;

    @NonNull
    private CompositeSubscription mSubscriptions;

    private ShopRegisterPhoneContract.View mView;

    public ShopRegisterPhonePresenter(ShopRegisterPhoneContract.View mView) {
        this.mView = mView;
        this.mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels a pending check but keeps the container usable for further checks.
        mSubscriptions.clear();
    }

    @Override
    public void getPhoneRegisterState(String token,String deviceId,String phone) {
        // The model takes its parameters as a map, and the keys token, deviceId and phone are the
        // field names it sends.
        Map<String,Object> map = new HashMap<>();
        map.put("token",token);
        map.put("deviceId",deviceId);
        map.put("phone",phone);
        Subscription rxSubscription = mModel.getPhoneIsRegisterState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShopPhone>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the converted error is logged here, not e.getMessage().
                        // handleThrowable runs twice, once for the log and once for the view.
                        LogUtils.e("error-message", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<ShopPhone> responseT) {
                        LogUtils.e("success",responseT+"");
                        // The result wrapper is passed on unchecked, and the view decides from its
                        // contents whether the phone is taken.
                        mView.showGetPhoneIsRegisterResultView(responseT);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }
}
