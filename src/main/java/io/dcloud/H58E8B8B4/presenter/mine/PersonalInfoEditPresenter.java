/*
 * Sends edits of shop data to the remote model and reports each outcome to the edit screen's view.
 * Each public action takes one observable from MineModel, runs the network work on the RxJava io
 * scheduler, delivers callbacks on the Android main thread, and stores the resulting Subscription
 * in one shared CompositeSubscription. A successful reply goes to a view method specific to that
 * action, while any failure is logged and passed as text to the shared network-error view. The
 * owner should call unSubscribe when the view goes away so that pending replies are no longer
 * delivered to it.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.PersonalInfoEditContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonalInfoEditPresenter implements PersonalInfoEditContract.Presenter{

    /**
     * Receives every result and error from the callbacks below; it is set once in the constructor
     * and never replaced.
     */
    private PersonalInfoEditContract.View mView;
    /**
     * Source of every request observable, taken from MineModel.getInstance rather than passed in
     * by the caller.
     */
    private MineModel mModel;
    /**
     * Holds every request started by this presenter so that unSubscribe can cancel all of them in
     * one call.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public PersonalInfoEditPresenter(PersonalInfoEditContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every held request but leaves the composite usable, so the same
        // presenter can start new requests afterwards; calling unsubscribe instead would make any
        // later add unsubscribe its request at once.
        mSubscriptions.clear();
    }

    @Override
    public void updateBindShop(String areaId, String token) {
        // The request runs on the io scheduler, while onError and onNext run on the main thread,
        // which is why they can touch the view directly.
        Subscription subscription = mModel.bindShop(areaId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is converted twice, once for the log and once for the
                        // view; concatenating with an empty string turns whatever handleThrowable
                        // returns into the String the view method takes.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("response",response + "");
                        mView.showUpdateBindShopResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void updateShopLocation(Map<String, Object> map) {
        // Follows the same pattern as updateBindShop; the presenter neither reads nor checks the
        // map, so the caller decides which fields the request carries.
        Subscription subscription = mModel.updateLocationOrAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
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
                    public void onNext(Response response) {
                        LogUtils.e("response",response + "");
                        mView.showUpdateShopLocationView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void updateShopAddress(Map<String, Object> map) {
        // Calls updateAddress rather than updateLocationOrAddress and reports success through
        // showUpdateShopAddressView, while a failure shares the network-error view with every
        // other action here.
        Subscription subscription = mModel.updateAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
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
                    public void onNext(Response response) {
                        LogUtils.e("response",response + "");
                        mView.showUpdateShopAddressView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void updateShopScale(String shopId, String id, String token) {
        // The shop id, id and token reach the model in the order received, and the reply is handed
        // to showUpdateShopScaleView without any check of its contents.
        Subscription subscription = mModel.updateShopScale(shopId, id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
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
                    public void onNext(Response response) {
                        LogUtils.e("response",response + "");
                        mView.showUpdateShopScaleView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getScaleList() {
        // Needs no arguments; the list of strings arrives wrapped in ResponseT and is passed to
        // the view whole, with no unwrapping or special handling of an empty list.
        Subscription subscription = mModel.getShopRegisterScaleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<String>>>() {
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
                    public void onNext(ResponseT<List<String>> listResponseT) {
                        LogUtils.e("list_responseT_scale",listResponseT + "");
                        mView.showGetScaleListResultView(listResponseT);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
