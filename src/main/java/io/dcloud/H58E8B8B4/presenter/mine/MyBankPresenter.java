/*
 * Shows and removes the user's bound bank card. getBankDetails fetches the card and picks which
 * view method to call from the status, and unBindBank sends the removal request. Both go through
 * MineModel on the IO scheduler and report on the main thread, with their Subscriptions collected
 * in a CompositeSubscription that unSubscribe clears. After unBindBank the presenter only reports
 * the response, so any reload of the details has to be started by the view.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.MyBankContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.Bank;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyBankPresenter implements MyBankContract.Presenter {
    private MyBankContract.View mView;
    private MineModel mModel;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public MyBankPresenter(MyBankContract.View view) {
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
    public void getBankDetails(String token,String userId) {
        // Every call issues a fresh request, and overlapping calls each reach the view in the
        // order the server answers.
        Subscription subscription = mModel.getBankDetails(token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Bank>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        // Both requests fall back to the same network error view.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(ResponseT<Bank> bankDetails) {
                        LogUtils.e("get_bank",bankDetails+"");
                        // There are three outcomes. Status 0 with data shows the card, and status
                        // -1 passes the server message to showBankUnbindView. Anything else,
                        // including status 0 with null data, updates nothing.
                        if(bankDetails.getStatus()==0&&bankDetails.getData()!=null){
                            mView.showBankDetailsGetResultView(bankDetails.getData());
                        }else if(bankDetails.getStatus()==-1){
                            mView.showBankUnbindView(bankDetails.getMsg());
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void unBindBank(String userToken, String userId) {
        // The result is the untyped Response, passed whole to the view, which judges success from
        // it.
        Subscription subscription = mModel.unBindBank(userToken, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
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
                    public void onNext(Response response) {
                        mView.showUnBindBankResultView(response);

                    }
                });

        mSubscriptions.add(subscription);
    }
}
