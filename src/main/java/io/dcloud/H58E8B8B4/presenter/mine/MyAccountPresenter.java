/*
 * Loads data for an account screen by fetching the balance and the bank-binding status, each
 * through MineModel with the user's token and id. Requests run on the IO scheduler, results reach
 * the view on the main thread, and each Subscription goes into a CompositeSubscription that
 * unSubscribe clears. The two methods share no state, so they can run at the same time in either
 * order.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.MyAccountContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.Balance;
import io.dcloud.H58E8B8B4.model.entity.microbean.Bank;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyAccountPresenter implements MyAccountContract.Presenter {
    private MyAccountContract.View mView;
    private MineModel mModel;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public MyAccountPresenter(MyAccountContract.View view) {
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
    public void getBalanceAccount(String token, String userId) {
        Subscription subscription = mModel.getBalanceAccount(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Balance>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        // Both requests report to the same showNetErrorView, so that call alone
                        // does not tell the view which request failed.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(ResponseT<Balance> balanceResponseT) {
                        // The balance is shown only when status is 0 and data is present. Any
                        // other response, such as status 0 with null data, leaves the view without
                        // any update.
                        if(balanceResponseT.getStatus()==0&&
                                balanceResponseT.getData()!=null){
                            mView.showBalanceAccountGetResultView(balanceResponseT.getData());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void getBindBankDetails(String userToken, String userId) {
        // This calls the same getBankDetails request that MyBankPresenter uses, but only the
        // status is taken from the result, not the bank data.
        Subscription subscription = mModel.getBankDetails(userToken, userId)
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
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(ResponseT<Bank> bankDetails) {
                        LogUtils.e("get_bank",bankDetails+"");
                        // The raw status goes to the view unchanged, so a status of -1 arrives as
                        // -1 and the view interprets it.
                        mView.showBindBankDetailsResultView(bankDetails.getStatus());
                    }
                });
        mSubscriptions.add(subscription);
    }

}
