/*
 * Loads pages of shop listings for a view through RxJava in two modes. One is a default list
 * filtered by the house type, keyword and disc given to the constructor. The other is a search
 * list driven by a keyword and house type supplied later. mPage is shared by both modes: subscribe
 * resets it to the first page, loadMoreClientList advances it, and a failed request steps it back.
 * Whether "load more" continues the search or the default list depends only on whether
 * mSearchKeyWord is non-null. Every request is added to mSubscriptions so that unSubscribe can
 * cancel them together.
 */
package io.dcloud.H58E8B8B4.presenter.shop;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.shop.ShopContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.data.remote.ShopModel;
import io.dcloud.H58E8B8B4.model.entity.Shop;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HouseListPresenter implements ShopContract.Presenter {

    private ShopContract.View mView;

    private ShopModel mModel;

    private ClientModel mClientModel;

    /**
     * 1-based number of the page last requested, for whichever mode is active.
     */
    private int mPage;

    @NonNull
    private CompositeSubscription mSubscriptions;

    /**
     * Holds the most recent default-list request; it is also added to mSubscriptions, and that set
     * is what unSubscribe cancels.
     */
    private Subscription mSubscription;

    //房型
    private String house_type;
    //关键词
    private String key_word;
    private String disc;
    //当前搜索条件(非搜索状态时为null)
    private String mSearchKeyWord;
    /**
     * Set together with mSearchKeyWord but not reset by subscribe; it is only read while
     * mSearchKeyWord is non-null.
     */
    private String mSearchHouseType;

    public HouseListPresenter(ShopContract.View clientView, String house_type, String key_word, String disc) {
        mView = clientView;
        this.house_type = house_type;
        this.key_word = key_word;
        this.disc = disc;
        mModel = ShopModel.getInstance();
        mClientModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        //第一页
        mPage = 1;
        // Clearing the keyword sends later loadMoreClientList calls back to the default list.
        mSearchKeyWord = null;

        loadShopList();
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request and empties the set, so no callback reaches
        // mView afterwards, while the composite stays usable for a later subscribe.
        mSubscriptions.clear();
    }

    @Override
    public void loadMoreClientList() {
        // The page advances before the request. An error rolls mPage back.
        mPage = mPage + 1;

        // Example: after a search with a non-empty keyword, going from page 1 to 2 fetches page 2
        // of that search; after subscribe, it fetches page 2 of the default list.
        if (mSearchKeyWord != null) {
            loadSearchList(mSearchKeyWord, mSearchHouseType);
        } else {
            loadShopList();
        }
    }

    @Override
    public void loadSearchList(boolean isSearch, String keyWord, String houseType) {
        // When isSearch is false or keyWord is null or empty, nothing happens, and the current
        // mode and page are kept.
        if (isSearch) {
            if (!TextUtils.isEmpty(keyWord)) {
                //第一页
                mPage = 1;
                mSearchKeyWord = keyWord;
                mSearchHouseType = houseType;
                loadSearchList(keyWord, houseType);
            }
        }
    }

    private void loadSearchList(String keyWord, String houseType) {

        // Here the keyword and house type come from the arguments, while disc still comes from the
        // constructor.
        mSubscriptions.add(mModel.getSearchShopList(mPage, houseType, keyWord, disc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Shop>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // Rolls back the page advanced by loadMoreClientList, so a failed request
                        // for page 3 leaves mPage at 2; page 1 is never decremented.
                        if (mPage > 1) mPage--;
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(Shop shop) {
                        if (shop != null && shop.getData() != null && shop.getStatus() == 0) {
                            LogUtils.e("headline-list", shop.getMsg() + "");
                            // Tells the view whether another page exists: with a total of 3, page
                            // 2 passes true and page 3 passes false.
                            if (mPage < shop.getData().getTotal()) {
                                mView.showShopListView(shop, true);
                            } else {
                                mView.showShopListView(shop, false);
                            }
                        } else {
                            // A response with a non-zero status or no data is shown as an empty
                            // list with no further pages; a null response causes no view call at
                            // all.
                            if (shop != null) {
                                mView.showShopListView(null, false);
                            }
                        }
                    }
                }));
    }

    private void loadShopList() {
        mSubscription = mModel.getShopList(mPage, house_type, key_word, disc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Shop>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // Same rollback as the search path, but here the raw exception message
                        // goes to showShopErrorView rather than the handled network error.
                        if (mPage > 1) mPage--;
                        mView.showShopErrorView(e.getMessage(), false);
                    }

                    @Override
                    public void onNext(Shop shop) {
                        LogUtils.e("test_search", key_word + "========" + house_type);
                        if (shop != null && shop.getData() != null && shop.getStatus() == 0) {
                            if (mPage < shop.getData().getTotal()) {
                                mView.showShopListView(shop, true);
                            } else {
                                mView.showShopListView(shop, false);
                            }
                        } else {
                            // A non-null response that fails the status or data check is still
                            // handed to the view here, whereas the search path passes null.
                            if (shop != null) {
                                mView.showShopListView(shop, false);
                                LogUtils.e("headline-list", shop + "");
                            }
                        }
                    }
                });
        mSubscriptions.add(mSubscription);
    }
}
