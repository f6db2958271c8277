/*
 * Pages through the signed-in user's balance detail records. subscribe resets the page to 1 and
 * loads it, and loadMoreAccountDetailsList advances the page and loads the next one. Both share
 * the mPage counter, which the callbacks read and roll back. The token and client id are read from
 * UserInfoUtils on every request. Results go to the view with a flag saying whether more pages
 * remain.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.AccountDetailsContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.AccountDetails;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountDetailsPresenter implements AccountDetailsContract.Presenter {
    private MineModel mModel;
    private AccountDetailsContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;
    /**
     * The 1-based number of the page last requested; the callbacks read it when the reply arrives
     * rather than capturing it when the request starts.
     */
    private int mPage;

    public AccountDetailsPresenter(@NonNull AccountDetailsContract.View mView) {
        this.mView = mView;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        mPage = 1;
        loadAccountDetailsList();
    }

    @Override
    public void loadMoreAccountDetailsList() {
        // Increments before loading, so the request asks for the next page; onError undoes this if
        // the request fails.
        mPage++;
        loadAccountDetailsList();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    private void loadAccountDetailsList() {
        Subscription subscription = mModel.getBalanceDetailsList(UserInfoUtils.getUserToken(Utils.getContext()),
                UserInfoUtils.getClientId(Utils.getContext()),
                mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<AccountDetails>>>() {
                    @Override

                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error-message", throwable.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(throwable));
                        // A failed load-more undoes its increment, so the next attempt asks for
                        // the same page again; page 1 is never decremented.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(ResponseT<List<AccountDetails>> response) {
                        // Only status 0 reaches the view, and any other status is dropped without
                        // a callback. The more flag is true while mPage is below the response's
                        // total: with total 3, page 2 reports more and page 3 reports none.
                        if (response.getStatus() == 0) {
                            if (mPage < response.getTotal()) {
                                mView.showAccountDetailsView(response.getData(), true);
                            } else {
                                mView.showAccountDetailsView(response.getData(), false);
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
