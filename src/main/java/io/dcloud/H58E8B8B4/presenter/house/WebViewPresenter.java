/*
 * Fetches a feed's details by id through ClientModel and hands the raw response to the web view
 * screen. The request runs on the io scheduler and returns on the main thread. It is tracked in a
 * CompositeSubscription that unSubscribe clears, which stops a pending reply from reaching the
 * view.
 */
package io.dcloud.H58E8B8B4.presenter.house;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.contract.house.WebViewContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.FeedDetails;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WebViewPresenter implements WebViewContract.Presenter {
    private ClientModel mModel;
    private WebViewContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public WebViewPresenter(@NonNull WebViewContract.View mView) {
        this.mView = mView;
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
    public void getFeedInfo(String feedId) {
        // Each call starts a separate request, so several calls can be in flight at once, and each
        // reply reaches the view in the order it arrives.
        Subscription subscription = mModel.getFeedInfo(feedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<FeedDetails>>() {

                    @Override
                    public void onNext(ResponseT<FeedDetails> response) {
                        LogUtils.e("feedInfo", "" + response);
                        // The whole response is passed on without its status being checked, so the
                        // view decides how to treat a non-success reply.
                        mView.showFeedInfoGetResultView(response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed, so the view gets no callback when the request fails.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
        mSubscriptions.add(subscription);
    }
}
