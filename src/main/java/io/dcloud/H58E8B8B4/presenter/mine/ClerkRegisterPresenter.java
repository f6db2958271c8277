/*
 * Registers a clerk from a JSON object holding realname, phone, password and shop_id. The four
 * fields are read on the caller's thread first. Only then does the request start: it runs on the
 * io scheduler and reports on the main thread. The subscription joins a CompositeSubscription that
 * unSubscribe clears.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.contract.mine.ClerkRegisterContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Register;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClerkRegisterPresenter implements ClerkRegisterContract.Presenter {
    private MineModel mModel;
    private ClerkRegisterContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public ClerkRegisterPresenter(@NonNull ClerkRegisterContract.View view) {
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
    public void registerClerk(JSONObject jsonObject) {
        // Each getString throws JSONException when its key is missing. The catch below then prints
        // it, no request is sent and the view gets no callback.
        try {
            String realname = jsonObject.getString("realname");
            String phone = jsonObject.getString("phone");
            String password = jsonObject.getString("password");
            String shopId = jsonObject.getString("shop_id");
            // The model takes the fields in a different order from how they are read: phone,
            // password, realname, then shopId.
            Subscription subscription = mModel.registerClerk(phone, password, realname, shopId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Register>() {
                        @Override
                        public void onCompleted() {

                        }

                        // A failure reaches the view as a null result, which it shows as failed.
                        @Override
                        public void onError(Throwable throwable) {
                            mView.showRegisterResultView(null);
                        }

                        @Override
                        public void onNext(Register register) {
                            // The reply is logged and forwarded unchecked, so the view decides
                            // whether registration succeeded.
                            LogUtils.e("register_result", "" + register);
                            mView.showRegisterResultView(register);
                        }
                    });
            mSubscriptions.add(subscription);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
