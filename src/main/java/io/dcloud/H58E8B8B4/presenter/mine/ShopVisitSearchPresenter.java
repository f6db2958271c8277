/*
 * Searches shops by token and keyword in pages of server results. getShopSearchList resets to page
 * 1 and loadMoreShopSearchList moves on one page. Both pass the token and keyword again on each
 * call, since neither is stored. The request runs on the io scheduler, its result or mapped error
 * reaches the view on the main thread, and unSubscribe cancels the tracked requests.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopVisitSearchContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopSearch;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;


public class ShopVisitSearchPresenter implements ShopVisitSearchContract.Presenter {

    private ShopVisitSearchContract.View mView;

    private MineModel mModel;

    /**
     * Page sent with the next request, counted from 1. The two public methods set it, and a failed
     * load-more lowers it again.
     */
    private int mPage;

    @NonNull
    private CompositeSubscription mSubscriptions;


    public ShopVisitSearchPresenter(ShopVisitSearchContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getShopSearchList(String token, String keyword) {

        mPage = 1;
        getShopSearchFormServer(token,keyword);
    }

    @Override
    public void loadMoreShopSearchList(String token, String keyword) {

        mPage ++;
        getShopSearchFormServer(token,keyword);
    }

    private void getShopSearchFormServer(String token,String search) {

       Subscription subscription =  mModel.getShopSearchList(token,search,mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<ShopSearch>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // Undoes the increment of a failed load-more, for example 4 back to 3, so
                        // the same page is asked for next time. Page 1 is never lowered.
                        if (mPage > 1) mPage--;
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(ResponseT<List<ShopSearch>> result) {
                        LogUtils.e("shopSearch", result + "");
                        // The page passed is mPage as it stands when the answer arrives.
                        mView.showSearchShopResultView(result,mPage);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
