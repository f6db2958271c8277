/*
 * Presenter for a paged client search driven by a keyword, a condition and a status. Setting the
 * keyword through updateSearchKeyWord triggers subscribe, which restarts at page 1, while
 * updateSearchCondition only stores its value for the next request. Every load is refused while
 * the keyword is empty: the view gets showEmptyKeyWordView and no request is made. Requests read
 * the token and client id through the Context from Utils.getContext() and deliver results on the
 * main thread with a has-more flag.
 */
package io.dcloud.H58E8B8B4.presenter.client;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.client.ClientSearchContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.entity.ClientResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientSearchPresenter implements ClientSearchContract.Presenter {

    private ClientSearchContract.View mView;
    private ClientModel mModel;

    //当前页数
    private int mPage;

    private String mSearchCondition;
    private String mSearchKeyWords;
    private String mSearchStatus;


    @NonNull
    private CompositeSubscription mSubscriptions;

    public ClientSearchPresenter(ClientSearchContract.View view, String conditions, String status) {
        this.mView = view;
        mSearchCondition = conditions;
        mSearchStatus = status;

        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();

    }


    @Override
    public void subscribe() {

        // Because of this keyword check, a new presenter shows the empty-keyword view on subscribe
        // until updateSearchKeyWord supplies text.
        if (!StringUtils.isEmpty(mSearchKeyWords)) {
            //加载指定条件的我的客户列表
            mPage = 1;
            loadClientList();
        } else
            mView.showEmptyKeyWordView();
    }

    @Override
    public void loadMoreClientList() {
        // The page is only advanced when a keyword is present, so an empty keyword leaves the
        // counter unchanged.
        if (!StringUtils.isEmpty(mSearchKeyWords)) {

            mPage++;
            loadClientList();

        } else
            mView.showEmptyKeyWordView();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }


    /**
     * 提供搜索条件触发
     *
     * @param condition
     */
    @Override
    public void updateSearchCondition(String condition) {
        //更新搜索条件
        mSearchCondition = condition;
    }

    /**
     * 接收搜索关键词
     *
     * @param keyWords
     */
    @Override
    public void updateSearchKeyWord(String keyWords) {
        mSearchKeyWords = keyWords;
        subscribe();
    }


    /**
     * 加载我的客户列表
     */
    private void loadClientList() {
        LogUtils.e("status--condition--keyword", mSearchStatus + "--" + mSearchCondition + "--" + mSearchKeyWords);
        Subscription subscription = mModel.getClientListByCondition(mPage, UserInfoUtils.getUserToken(Utils.getContext()),
                UserInfoUtils.getClientId(Utils.getContext()), mSearchStatus, mSearchCondition, mSearchKeyWords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClientResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));

                        // Steps back the failed page so a later loadMoreClientList retries it;
                        // page 1 is never lowered.
                        if (mPage > 1) mPage--;
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(ClientResponse clientResponse) {
                        LogUtils.e("clientResponse", "" + clientResponse);

                        // A null response is ignored and the view gets no callback.
                        if (clientResponse != null) {
                            // A non-zero status goes to showTokenInvalidView with a null tag,
                            // where ClientPresenter passes client_fragment.
                            if (clientResponse.getStatus() == 0) {
                                // More pages are flagged while mPage is below getTotal, e.g. total
                                // 2 gives true on page 1 and false on page 2.
                                if (mPage < clientResponse.getTotal()) {
                                    mView.showClientListView(clientResponse.getData(), true);
                                } else {
                                    mView.showClientListView(clientResponse.getData(), false);
                                }
                            } else {
                                //注册信息失效需要重新登录
                                mView.showTokenInvalidView(clientResponse.getMsg(), clientResponse.getStatus(), null);
                            }
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }


}
