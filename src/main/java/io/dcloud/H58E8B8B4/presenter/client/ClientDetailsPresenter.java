/*
 * Presenter that asks the client model for a group chat id from a token, keyword and device id,
 * runs the request on the io scheduler and delivers it on the main thread. The result goes
 * straight to the view and a failure becomes an error message for it; the subscription is kept in
 * a composite so unSubscribe cancels it if still pending.
 */
package io.dcloud.H58E8B8B4.presenter.client;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.client.ClientDetailsContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.entity.GroupId;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientDetailsPresenter implements ClientDetailsContract.Presenter {

    private ClientDetailsContract.View mView;
    private ClientModel mModel;

    @NonNull
    private CompositeSubscription mSubscriptions;

    public ClientDetailsPresenter(ClientDetailsContract.View view) {
        this.mView = view;
        mModel = ClientModel.getInstance();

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
    public void getChatGroupId(String userToken, String keyWord, String deviceId) {
        Subscription subscription = mModel.getClientGroupChatId(userToken,keyWord,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupId>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged twice, raw and through
                        // NetErrorUtils.handleThrowable, and the handled text is what the view
                        // shows; the empty-string prefix makes a null result print as null.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", ""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(GroupId groupId) {
                      // Passed to the view with no null or status check.
                      mView.showGetGroupIdResultView(groupId);
                    }
                });

        mSubscriptions.add(subscription);
    }

}
