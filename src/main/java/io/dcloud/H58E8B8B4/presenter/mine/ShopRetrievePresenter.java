/*
 * Runs a paged shop search for a keyword. getShopRetrieveList starts over at page 1, and
 * loadMoreRetrieveList asks for the next page; both go through one private request method. Each
 * request sends the stored user token, the keyword and the page on the io scheduler, and the
 * result or error reaches the view on the main thread. The page counter mPage is shared state that
 * the error callback can roll back, and each request is held in mSubscriptions so unSubscribe can
 * cancel them all.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopRetrieveContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRetrieve;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;


public class ShopRetrievePresenter implements ShopRetrieveContract.Presenter {

    private ShopRetrieveContract.View mView;

    private MineModel mModel;

    /**
     * Last page requested, counted from 1. A new search sets it to 1, and each load-more raises it
     * by one.
     */
    private int mPage;

    @NonNull
    private CompositeSubscription mSubscriptions;


    public ShopRetrievePresenter(ShopRetrieveContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {
        //do nothing
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }


    @Override
    public void getShopRetrieveList(String keyword) {
        // Cancels requests still in flight, so a slower answer for an old keyword or page cannot
        // reach the view after the new search has started.
        mSubscriptions.clear();
        mPage = 1;
        getShopRetrieveFromServer(keyword);
    }

    @Override
    public void loadMoreRetrieveList(String keyword) {
        mPage++;
        getShopRetrieveFromServer(keyword);
    }

    private void getShopRetrieveFromServer(String keyword) {
        // Copied into a final local so the callbacks still know this request's page after later
        // calls have changed mPage.
        final int page = mPage;
        Subscription subscription = mModel.getShopRetrieve(UserInfoUtils.getUserToken(Utils.getContext()), keyword,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<ShopRetrieve>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // Rolls back only a failed load-more that is still the latest request. If
                        // page 3 fails while mPage is still 3, mPage goes back to 2, so the next
                        // load-more asks for 3 again. If a newer request has already moved mPage,
                        // it is left alone, and page 1 is never lowered.
                        if (page > 1 && mPage == page) {
                            mPage--;
                        }
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<List<ShopRetrieve>> result) {
                        LogUtils.e("shop_retrieve_data", result + "");
                        // The page is the one captured when the request was sent.
                        mView.showShopRetrieveGetResultView(result,page);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
