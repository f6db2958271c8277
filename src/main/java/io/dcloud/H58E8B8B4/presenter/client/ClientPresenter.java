/*
 * Presenter for a paged client list that uses one of two queries: by status alone, or by status
 * plus a saved date when that date is non-empty. subscribe restarts at page 1 and
 * loadMoreClientList advances one page, both choosing the query by the same date test; the page
 * counter, status and date are shared state read when each request is built. Results arrive on the
 * main thread and go to the view with a flag saying whether more pages remain. againReport is a
 * separate single request whose response goes to the view with the caller's position.
 */
package io.dcloud.H58E8B8B4.presenter.client;

import android.content.Context;
import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.client.ClientContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.entity.ClientResponse;
import io.dcloud.H58E8B8B4.model.entity.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientPresenter implements ClientContract.Presenter {

    //当前页数
    private int mPage;

    private ClientContract.View mView;
    private ClientModel mModel;
    private Context mContext;
    private String mStatus;
    /**
     * When StringUtils.isEmpty reports it non-empty, both subscribe and loadMoreClientList use the
     * date query; otherwise they use the status query.
     */
    private String mSearchDate;

    @NonNull
    private CompositeSubscription mSubscriptions;

    public ClientPresenter(ClientContract.View view, String status, Context context) {
        this.mView = view;
        mStatus = status;
        mContext = context;

        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();

    }


    @Override
    public void subscribe() {
        mPage = 1;
        //有搜索日期时按日期查询，否则按状态查询
        if (!StringUtils.isEmpty(mSearchDate))
            loadClientListByDate();
        else
            loadClientList();
    }

    /**
     * 提供搜索条件触发
     *
     * @param status
     * @param date
     */
    @Override
    public void updateSearchStatus(String status, String date) {
        // Both values change before subscribe runs, so the reload starts at page 1 with the new
        // status and date.
        mStatus = status;
        mSearchDate = date;
        subscribe();
    }

    /**
     * 保存日期
     *
     * @param date
     */
    @Override
    public void updateSearchDate(String date) {
        // Only stores the date; no request is made until subscribe or loadMoreClientList runs.
        mSearchDate = date;
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadMoreClientList() {
        // The page is advanced before the request is built, so the query asks for the next page;
        // on failure onError steps it back.
        mPage++;
        if (!StringUtils.isEmpty(mSearchDate)) {
            loadClientListByDate();
        } else {
            loadClientList();
        }
    }

    /**
     * 加载我的客户列表
     */
    private void loadClientList() {
        LogUtils.e("deviceid+status", UserInfoUtils.getClientId(mContext) + "  " + mStatus);
        // Token and client id are looked up from the held Context each time a request is built.
        Subscription subscription = mModel.getClientList(mPage, UserInfoUtils.getUserToken(mContext),
                UserInfoUtils.getClientId(mContext), mStatus)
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

                        // Rolls back the failed page so the next loadMoreClientList asks for it
                        // again, e.g. page 3 fails, mPage returns to 2 and the next call requests
                        // 3; page 1 is never lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(ClientResponse clientResponse) {

                        LogUtils.e("clientResponse", "" + clientResponse);

                        // A null response is ignored: the view gets neither a list nor an error.
                        if (clientResponse != null) {
                            // Any status other than 0 goes to showTokenInvalidView with the
                            // message, the status and the tag client_fragment, and no list is
                            // shown.
                            if (clientResponse.getStatus() == 0) {
                                // The has-more flag compares the current page with getTotal: with
                                // total 3, page 2 gives true and page 3 gives false; a total of 0
                                // or 1 gives false on page 1.
                                if (mPage < clientResponse.getTotal()) {
                                    mView.showClientListView(clientResponse.getData(), true);
                                } else {
                                    mView.showClientListView(clientResponse.getData(), false);
                                }
                            } else {
                                //注册信息失效需要重新登录
                                mView.showTokenInvalidView(clientResponse.getMsg(),clientResponse.getStatus(),"client_fragment");
                            }
                        }

                    }
                });

        mSubscriptions.add(subscription);
    }


    /**
     * 根据日期加载我的客户列表
     */
    private void loadClientListByDate() {
        LogUtils.e("selectDate", mSearchDate);
        // Same request flow as loadClientList with the saved date added; mStatus is still sent
        // alongside the date.
        Subscription subscription = mModel.getClientListByClientDate(mPage, UserInfoUtils.getUserToken(mContext),
                UserInfoUtils.getClientId(mContext), mStatus, mSearchDate)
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

                        // Same rollback as the status query, so a failed page is retried by either
                        // query type.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));

                    }

                    @Override
                    public void onNext(ClientResponse clientResponse) {
                        LogUtils.e("clientResponse", "" + clientResponse);
                        if (clientResponse != null) {
                            // The paging flag and token handling match loadClientList, including
                            // the client_fragment tag.
                            if (clientResponse.getStatus() == 0) {
                                if (mPage < clientResponse.getTotal()) {
                                    mView.showClientListView(clientResponse.getData(), true);
                                } else {
                                    mView.showClientListView(clientResponse.getData(), false);
                                }
                            } else {
                                //注册信息失效需要重新登录
                                mView.showTokenInvalidView(clientResponse.getMsg(),clientResponse.getStatus(),"client_fragment");
                            }
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * 重新报备
     *
     * @param clientId
     */
    @Override
    public void againReport(String clientId, int position) {
        // Only clientId is sent; position never reaches the request and is handed back to the view
        // unchanged with the response.
        Subscription subscription = mModel.againReport(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // Failures go to the same network error view as the list loads, and mPage
                        // is left untouched.
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("success", "" + response);
                        mView.showAgainReportView(response, position);

                    }
                });


        mSubscriptions.add(subscription);
    }
}
