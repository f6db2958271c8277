/*
 * Loads the current user's account balance and bid-invitation history through MineModel, and
 * reports invitation entries and shares to the server through ClientModel. Each method runs its
 * request on an IO thread, delivers results on the main thread, and adds its Subscription to a
 * shared CompositeSubscription that unSubscribe() clears. subscribe() starts nothing, so the view
 * must call each query itself with a user id and token.
 */
package io.dcloud.H58E8B8B4.presenter.house;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.house.AddFriendContract;
import io.dcloud.H58E8B8B4.model.data.remote.ClientModel;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.Balance;
import io.dcloud.H58E8B8B4.model.entity.microbean.BidHistory;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddFriendPresenter implements AddFriendContract.Presenter {

    private AddFriendContract.View mView;

    private MineModel mModel;
    private ClientModel mClientModel;

    /**
     * Collects the subscriptions of all four request kinds; clearing it cancels whichever are
     * still running.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public AddFriendPresenter(AddFriendContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mClientModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

        // Cancels any balance, history or invite request still running, so no callback reaches the
        // view after it is torn down.
        mSubscriptions.clear();
    }

    /**
     * 根据userId和token查询当前用户的账户余额信息并显示
     *
     * @param userId
     * @param token
     */
    @Override
    public void getBalanceAccount(String userId,String token) {

        Subscription subscription = mModel.getBalanceAccount(userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Balance>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+ "");
                        // Network failures from both queries are turned into a message string by
                        // NetErrorUtils and shown through the same net-error view.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(ResponseT<Balance> response) {
                        // Only a zero status with non-null data updates the view; any other
                        // response is dropped without showing a message.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            mView.showBalanceAccountGetResultView(response.getData());

                        }

                    }
                });


        mSubscriptions.add(subscription);

    }

    /**
     * 通过userId和token查询当前用户所有种类的竞价邀请记录
     * @param userId
     * @param token
     */
    @Override
    public void getBidHistoryList(String userId,String token) {


        Subscription subscription = mModel.getBidHistoryList(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<BidHistory>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+ "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(ResponseT<List<BidHistory>> response) {

                        // Only the status is checked here, so a zero status with null data is
                        // still passed to the view.
                        if (response.getStatus() == 0 ) {

                            mView.showBidHistoryGetResultView(response.getData());

                        }
                    }

        });
        mSubscriptions.add(subscription);
    }

    /**
     * 将当前注册用户的id和responseID关联并通知服务器端
     * @param responseId
     * @param clientId
     */
    @Override
    public void recordInviteEnter(String responseId, String clientId) {


        // The result of this report is only logged and onError does nothing, so a failed report
        // changes nothing on screen.
        Subscription subscription = mClientModel.recordInviteEnter(responseId,clientId)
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
                        // Status and message are joined with "--" for the log, for example
                        // "0--ok".
                        LogUtils.e("recordInviteEnter",response.getStatus()+"--"+response.getMsg());
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * responseId 实际上就是邀请人的userId
     * 将当前注册用户的id和responseID关联并通知服务器端
     *
     * @param responseId
     * @param clientId
     */
    @Override
    public void recordInviteShare(String responseId,  String clientId) {


        // Same flow as recordInviteEnter but calling ClientModel.recordInviteShare; the outcome is
        // only logged and errors are ignored.
        Subscription subscription = mClientModel.recordInviteShare(responseId,clientId)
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
                        LogUtils.e("recordInviteShare",response.getStatus()+"--"+response.getMsg());
                    }
                });
        mSubscriptions.add(subscription);
    }
}
