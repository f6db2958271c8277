/*
 * Loads a user's shop visit records page by page. getShopVisitRecordList stores the user id and
 * type and starts at page 1. loadMoreShopVisitRecordList reuses those stored values for the next
 * page, so it needs a first call before it. Results go to the view on the main thread together
 * with the page number, and each request is tracked in mSubscriptions for unSubscribe.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopVisitRecordContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRecord;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;


public class ShopVisitRecordPresenter implements ShopVisitRecordContract.Presenter {


    private ShopVisitRecordContract.View mView;

    private MineModel mModel;

    private int mPage;

    /**
     * Kept from the last getShopVisitRecordList call and read by each later request. Both are null
     * until that call.
     */
    private String mUserId;
    private String mUserType;

    @NonNull
    private CompositeSubscription mSubscriptions;


    public ShopVisitRecordPresenter(ShopVisitRecordContract.View view) {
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
    public void getShopVisitRecordList(String userId, String userType) {

        mUserId = userId;
        mUserType = userType;
        mPage = 1;
        getShopVisitRecordFromServer();
    }

    @Override
    public void loadMoreShopVisitRecordList() {
        mPage ++;
        getShopVisitRecordFromServer();

    }

    private void getShopVisitRecordFromServer() {

        Subscription subscription =  mModel.getShopVisitRecordNewList(mUserId,mUserType,mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<ShopRecord>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // A failed load-more steps back. Going from page 2 to 3 and failing leaves
                        // mPage at 2, so the next load-more retries page 3. A failed first page
                        // stays at 1.
                        if (mPage > 1) mPage--;
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<List<ShopRecord>> result) {
                        LogUtils.e("shopRecord", result + "");
                        // mPage is read when the answer arrives, not when the request was sent.
                        mView.showVisitRecordListGetResultView(result, mPage);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
