/*
 * Drives a house-listing screen: it fetches paged house lists, banners, search districts, feed
 * details and a token check from singleton models through RxJava, and hands the results to the
 * view. Two page counters are kept, one for the plain list and one for search results.
 * loadMoreHouseList picks which counter to advance from the mIsSearch flag, which subscribe,
 * loadHouse or searchHouse set. A search stores the city and keyword it was given, so later
 * load-more calls repeat the same backend query without the caller passing them again. Load-more
 * calls advance a counter before the request, each list callback steps it back on failure, and
 * every request goes into one CompositeSubscription that unSubscribe clears.
 */
package io.dcloud.H58E8B8B4.presenter.house;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.house.HouseContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.data.remote.HouseModel;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.BannerResponse;
import io.dcloud.H58E8B8B4.model.entity.DiscResponse;
import io.dcloud.H58E8B8B4.model.entity.HouseBanner;
import io.dcloud.H58E8B8B4.model.entity.HouseBean;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.UserResponse;
import io.dcloud.H58E8B8B4.model.entity.microbean.Feed;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HousePresenter implements HouseContract.Presenter {

    /**
     * Page of the plain listing; starts at 1, is reset to 1 by subscribe and loadHouse, and is
     * advanced only by loadMoreHouseList.
     */
    private int mPage = 1;
    /**
     * Page of search results, kept apart from mPage so a search and the plain listing each keep
     * their own position; searchHouse resets it to 1.
     */
    private int mSearchPage = 1;
    /**
     * Keyword and city of the current search; loadMoreHouseList reads them to repeat the query
     * that searchHouse chose, and a null in either one changes which query that is.
     */
    private String mKeyWord;
    private String mSearchCity;
    @NonNull
    private HouseModel mModel;
    private MineModel mMineModel;
    private ClientModel mClientModel;
    @NonNull
    private HouseContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    /**
     * Chooses the paging path in loadMoreHouseList: true routes to the search queries and
     * mSearchPage, false to loadHouseList and mPage.
     */
    private boolean mIsSearch = false;

    /**
     * The view is cast to HouseContract.View, so a BaseView that does not implement it throws
     * ClassCastException here; the three models are taken from their getInstance accessors rather
     * than created.
     */
    public HousePresenter(BaseView view, String keyWord, String searchCity) {
        this.mKeyWord = keyWord;
        this.mSearchCity = searchCity;
        this.mModel = HouseModel.getInstance();
        mMineModel = MineModel.getInstance();
        mClientModel = ClientModel.getInstance();
        this.mView = (HouseContract.View) view;
        this.mSubscriptions = new CompositeSubscription();
    }

    /**
     * Restores the initial state, with the plain listing from page 1 and search mode off, then
     * requests the first list page and the slide banners.
     */
    @Override
    public void subscribe() {
        mPage = 1;
        mIsSearch = false;
        loadHouseList();
        loadSlideShows();
    }

    /**
     * CompositeSubscription.clear unsubscribes every pending request and empties the set but,
     * unlike unsubscribe, leaves it usable, so a later subscribe can add new requests to it.
     */
    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * Restarts the plain listing from page 1. loadHouseList does not pass mKeyWord to the model,
     * so the stored keyword matters only when isSearch is true, when loadMoreHouseList uses it for
     * the search queries.
     */
    @Override
    public void loadHouse(boolean isSearch, String keyWord) {
        mIsSearch = isSearch;
        mKeyWord = keyWord;
        mPage = 1;
        loadHouseList();
    }

    /**
     * Starts a search at page 1 and picks the query from which arguments are non-null. City and
     * keyword both set use getHouseListByAll, a city alone uses getHouseListByDisc, and anything
     * else, including both null, uses getHouseListByKeyword.
     */
    @Override
    public void searchHouse(boolean isSearch, String searchCity, String keyWord) {
        this.mIsSearch = isSearch;
        this.mSearchCity = searchCity;
        this.mKeyWord = keyWord;
        mSearchPage = 1;
        if (searchCity != null && keyWord != null) {
            loadSearchHouseListByAll();
        } else if (searchCity != null) {
            loadSearchHouseListByDisc();
        } else {
            loadSearchHouseListByKeyword();
        }
    }

    @Override
    public void loadMoreHouseList() {
        // Runs the same null checks as searchHouse on the stored values, so a search started with
        // only a city keeps paging through the district query; for example, mSearchPage goes from
        // 1 to 2 and loadSearchHouseListByDisc asks for page 2.
        if (mIsSearch) {
            mSearchPage++;
            if (mSearchCity != null && mKeyWord != null) {
                loadSearchHouseListByAll();
            } else if (mSearchCity != null) {
                loadSearchHouseListByDisc();
            } else {
                loadSearchHouseListByKeyword();
            }
        } else {
            mPage++;
            loadHouseList();
        }
    }

    /**
     * Requests the carousel banners on the io scheduler and delivers them on the main thread; a
     * failure, or a null or empty list, leaves the view untouched, so showSlides only ever gets at
     * least one banner.
     */
    @Override
    public void loadSlideShows() {
        Subscription subscription = mModel.getHouseBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerResponse<List<HouseBanner>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BannerResponse<List<HouseBanner>> listResponse) {
                        LogUtils.e("houseBannerTag", "" + listResponse.getData());
                        if (listResponse.getData() != null && listResponse.getData().size() > 0) {
                            mView.showSlides(listResponse.getData());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Unlike loadSlideShows, the popup banner data goes to the view as received, with no null or
     * empty check, and errors are ignored.
     */
    @Override
    public void getPopupBanner() {
        Subscription subscription = mModel.getHousePopupBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerResponse<List<HouseBanner>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BannerResponse<List<HouseBanner>> houseBannerBannerResponse) {
                        mView.showGetPopupBannerResult(houseBannerBannerResponse.getData());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches page mPage of the plain listing with keyword and city both null; the caller sets
     * mPage first, and the callbacks below keep it in step with what the view has shown.
     */
    @Override
    public void loadHouseList() {
        Subscription subscription = mModel.getHouseList(mPage, null, null)
                .subscribe(new Subscriber<HouseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment made by loadMoreHouseList so a retry asks for the
                        // same page: a failed page 3 drops mPage back to 2 and the next load-more
                        // requests 3 again. Page 1 is never lowered to 0.
                        if (mPage > 1) mPage--;
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(HouseBean bean) {
                        LogUtils.e("houseTag", bean.getData() + "");
                        HouseBean.DataBean houseBean = bean.getData();
                        if (houseBean != null) {
                            // Levels 2 and 5 both set the isAllHouse flag passed to the view; any
                            // other level, or a missing data block, passes false.
                            boolean isAllHouse = houseBean.getLevel() == 2 || houseBean.getLevel() == 5;
                            // getTotal() works as the last page number: with a total of 3, pages 1
                            // and 2 tell the view more can be loaded, while page 3 or beyond tells
                            // it the list is complete.
                            if (mPage < houseBean.getTotal()) {
                                mView.showHouseListView(houseBean.getReturn_data(), isAllHouse, true);
                            } else {
                                mView.showHouseListView(houseBean.getReturn_data(), isAllHouse, false);
                            }
                        } else {
                            // A response without a data block is shown as an empty, final page
                            // rather than as an error.
                            mView.showHouseListView(null, false, false);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Keyword search at mSearchPage; its callbacks follow loadHouseList but roll back and compare
     * mSearchPage instead of mPage.
     */
    private void loadSearchHouseListByKeyword() {
        Subscription subscription = mModel.getHouseListByKeyword(mSearchPage, mKeyWord, null)
                .subscribe(new Subscriber<HouseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as the plain listing: a failed load-more leaves
                        // mSearchPage where it was before the increment.
                        if (mSearchPage > 1) mSearchPage--;
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(HouseBean bean) {
                        LogUtils.e("houseTag-search", bean.getData() + "");
                        HouseBean.DataBean houseBean = bean.getData();
                        if (houseBean != null) {
                            boolean isAllHouse = houseBean.getLevel() == 2 || houseBean.getLevel() == 5;
                            if (mSearchPage < houseBean.getTotal()) {
                                mView.showHouseListView(houseBean.getReturn_data(), isAllHouse, true);
                            } else {
                                mView.showHouseListView(houseBean.getReturn_data(), isAllHouse, false);
                            }
                        } else {
                            mView.showHouseListView(null, false, false);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * District search that sends only mSearchCity, with the same page rollback and more-to-load
     * rule as the keyword search.
     */
    private void loadSearchHouseListByDisc() {
        Subscription subscription = mModel.getHouseListByDisc(mSearchPage, null, mSearchCity)
                .subscribe(new Subscriber<HouseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSearchPage > 1) mSearchPage--;
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(HouseBean bean) {
                        LogUtils.e("houseTag-search", bean.getData() + "");
                        HouseBean.DataBean houseBean = bean.getData();
                        if (houseBean != null) {
                            boolean isAllHouse = houseBean.getLevel() == 2 || houseBean.getLevel() == 5;
                            if (mSearchPage < houseBean.getTotal()) {
                                mView.showHouseListView(houseBean.getReturn_data(), isAllHouse, true);
                            } else {
                                mView.showHouseListView(houseBean.getReturn_data(), isAllHouse, false);
                            }
                        } else {
                            mView.showHouseListView(null, false, false);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Combined search that sends both the stored keyword and city; it runs whenever both are
     * non-null.
     */
    private void loadSearchHouseListByAll() {
        Subscription subscription = mModel.getHouseListByAll(mSearchPage, mKeyWord, mSearchCity)
                .subscribe(new Subscriber<HouseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSearchPage > 1) mSearchPage--;
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(HouseBean bean) {
                        LogUtils.e("houseTag-search-disc", bean.getData() + "");
                        HouseBean.DataBean houseBean = bean.getData();
                        if (houseBean != null) {
                            boolean isAllHouse = houseBean.getLevel() == 2 || houseBean.getLevel() == 5;
                            if (mSearchPage < houseBean.getTotal()) {
                                mView.showHouseListView(houseBean.getReturn_data(), isAllHouse, true);
                            } else {
                                mView.showHouseListView(houseBean.getReturn_data(), isAllHouse, false);
                            }
                        } else {
                            mView.showHouseListView(null, false, false);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads the district list for the search UI; only a non-null response with status 0 reaches
     * showSearchDiscs, and any other status or an error shows nothing.
     */
    @Override
    public void loadSearchDiscs() {
        Subscription subscription = mModel.getDiscList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DiscResponse discResponse) {
                        LogUtils.e("discResponse", discResponse + "");
                        if (discResponse != null && discResponse.getStatus() == 0) {
                            mView.showSearchDiscs(discResponse.getCity());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Checks the client's token and, on status 0, stores the returned user type, token and user
     * object (as JSON from Gson) in the private user_info preferences. apply writes them
     * asynchronously. Nothing is reported to the view, and a failed or non-zero response leaves
     * the stored values as they were.
     */
    @Override
    public void verifyToken(String clientId, boolean isAgent, final String payWay) {
        Subscription subscription = mMineModel.verifyToken(clientId, isAgent, payWay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        LogUtils.e("useLogin_result22", userResponse + "");
                        if (userResponse != null && userResponse.getStatus() == 0) {
                            Gson gson = new Gson();
                            SharedPreferences.Editor editor = Utils.getContext()
                                    .getSharedPreferences("user_info", Context.MODE_PRIVATE)
                                    .edit();
                            editor.putString("userType", userResponse.getUsertable());
                            editor.putString("userToken", userResponse.getToken());
                            editor.putString("userInfo", gson.toJson(userResponse.getUser()));
                            editor.apply();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * The whole response, whatever its status, goes to the view, which has to do its own checks.
     */
    @Override
    public void getFeedDetails(String feedIds) {
        Subscription subscription = mClientModel.getFeedDetails(feedIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<Feed>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseT<List<Feed>> listResponseT) {
                        LogUtils.e("feed", listResponseT + "");
                        mView.showGetFeedDetailsResult(listResponseT);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Reports a banner click to the backend; the reply is only logged and errors are dropped, so
     * nothing on screen depends on it.
     */
    @Override
    public void recordBannerClickNum(String bannerId) {
        Subscription subscription = mModel.recordBannerClickNum(bannerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("record_banner_click", response + "");
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void testObserver() {
        Observer<ResponseT<List<Feed>>> observer = new Observer<ResponseT<List<Feed>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseT<List<Feed>> listResponseT) {

            }
        };

        Subscriber<ResponseT<List<Feed>>> subscriber = new Subscriber<ResponseT<List<Feed>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseT<List<Feed>> listResponseT) {

            }
        };
    }

    private void testObservable() {
        Subscriber<ResponseT<List<Feed>>> subscriber = new Subscriber<ResponseT<List<Feed>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseT<List<Feed>> listResponseT) {

            }
        };
        Observable.create(new Observable.OnSubscribe<ResponseT<List<Feed>>>() {
            @Override
            public void call(Subscriber<? super ResponseT<List<Feed>>> subscriber) {
                subscriber.onNext(new ResponseT<List<Feed>>());
                subscriber.onCompleted();
            }
        }).subscribe(subscriber);
    }

    private void testOne() {
        Observable.just(1, 2, 3, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        LogUtils.e("" + integer);
                    }
                });
        Observable.create(new Observable.OnSubscribe<Drawable>() {
            @Override
            public void call(Subscriber<? super Drawable> subscriber) {
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Drawable>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        ((ImageView) null).setImageDrawable(drawable);
                    }
                });
    }

    private void testTwo() {
        Observable.just("images/logo.png")
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String imgPath) {
                        return getBitmapFromPath(imgPath);
                    }
                })
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {

                    }
                });
    }

    private Bitmap getBitmapFromPath(String imgPath) {
        return null;
    }
}
