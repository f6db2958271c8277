/*
 * Fetches pinned headlines and a paged headline list from HeadLineModel, runs each request on an
 * IO thread and hands the results to the view on the Android main thread. subscribe() resets the
 * page counter to 1 and starts both requests, and loadMoreHeadLineList() advances the counter and
 * requests the next list page. Every Subscription goes into one CompositeSubscription, so
 * unSubscribe() can cancel all pending work and the presenter can still be subscribed again
 * afterwards.
 */
package io.dcloud.H58E8B8B4.presenter.headline;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.headline.HeadLineContract;
import io.dcloud.H58E8B8B4.model.data.remote.HeadLineModel;
import io.dcloud.H58E8B8B4.model.entity.HeadLine;
import io.dcloud.H58E8B8B4.model.entity.HeadLineResponse;
import io.dcloud.H58E8B8B4.model.entity.HeadLineTopNewsResponse;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HeadLinePresenter implements HeadLineContract.Presenter {

    private HeadLineContract.View mView;

    private HeadLineModel mModel;

    //页数
    private int mPage;

    /**
     * Holds every in-flight request so they can be cancelled together; it is created once in the
     * constructor and never reassigned.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public HeadLinePresenter(HeadLineContract.View view) {

        mView = view;
        mModel = HeadLineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        //加载置顶头条数据和头条列表数据
        mPage = 1;
        // The page is reset before the list request because loadHeadLineList reads mPage when it
        // builds its call; the two requests run independently and may finish in either order.
        loadTopHeadLine();
        loadHeadLineList();
    }

    /**
     * 加载下一页头条新闻列表
     */
    @Override
    public void loadMoreHeadLineList() {
       // The page is incremented before the request so the call fetches the following page; if
       // that request fails, onError steps it back.
       mPage++;
        loadHeadLineList();
    }

    @Override
    public void unSubscribe() {

        // clear() cancels pending requests so no callback reaches a view that is going away, while
        // the composite still accepts new subscriptions afterwards.
        mSubscriptions.clear();
    }

    /**
     * 获取头条列表数据
     */
    private void loadHeadLineList() {

        Subscription subscription = mModel.getHeadLineList(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HeadLineResponse<List<HeadLine>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+ "");
                        // Rolling back after a failure makes the next loadMore retry the same
                        // page: a failure on page 3 leaves mPage at 2, and the next call asks for
                        // 3 again, while page 1 never drops below 1.
                        if (mPage > 1) mPage--;
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(HeadLineResponse<List<HeadLine>> response) {
                        LogUtils.e("headline-list",response + "");
                        // A null response or any non-zero status ends here, but only a non-null
                        // response shows its message.
                        if (response == null || response.getStatus() != 0) {
                            if (response != null) {
                                mView.showHeadLineErrorView(response.getMsg(), false);
                            }
                            return;
                        }

                        // The flag tells the view whether more pages remain: with getTotal() of 3,
                        // page 2 passes true and page 3 passes false.
                        if (mPage < response.getTotal()) {
                            mView.showHeadLineListView(response.getData(), true);
                        } else {
                            mView.showHeadLineListView(response.getData(), false);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取置顶头条数据
     */
    private void loadTopHeadLine() {

        Subscription subscription = mModel.getTopHeadLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HeadLineTopNewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+ "");
                        // Failures of the pinned request go to their own error view and leave the
                        // page counter alone.
                        mView.showGetTopHeadLineErrorView(NetErrorUtils.handleThrowable(e));

                    }

                    @Override
                    public void onNext(HeadLineTopNewsResponse response) {
                        LogUtils.e("headline-topnews",response + "");
                        mView.showTopHeadLineView(response);
                    }
                });
        mSubscriptions.add(subscription);


    }
}
