/*
 * Loads the current user's invited friends page by page, reading the token and client id from
 * stored user info on every request, and gives each page to the view with a flag saying whether
 * more pages exist. subscribe starts at page 1 and loadMoreFriendList advances the counter.
 * onError steps the counter back so a retry repeats the failed page, and clear in unSubscribe
 * cancels requests still in flight.
 */
package io.dcloud.H58E8B8B4.presenter.house;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.Utils;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.house.InviteFriendContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.InviteFriend;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InviteFriendListPresenter implements InviteFriendContract.Presenter {

    private InviteFriendContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    private MineModel mModel;

    /**
     * Stays at zero until subscribe runs, so subscribe has to come first; calling
     * loadMoreFriendList before it would request page 1.
     */
    private int mPage;

    public InviteFriendListPresenter(InviteFriendContract.View mView) {
        this.mView = mView;
        this.mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        mPage = 1;
        loadFriendList();
    }

    @Override
    public void loadMoreFriendList() {
        mPage++;
        loadFriendList();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    private void loadFriendList() {
        Subscription subscription = mModel.getInviteFriendList(
                UserInfoUtils.getUserToken(Utils.getContext()),
                UserInfoUtils.getClientId(Utils.getContext()),
                mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<InviteFriend>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // Undoes the increment from loadMoreFriendList, so a failed page 3 leaves
                        // mPage at 2 and the next load-more asks for 3 again; page 1 is never
                        // lowered.
                        if (mPage > 1) mPage--;
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<List<InviteFriend>> listResponseT) {
                        // A non-zero status is ignored: the view gets neither a list nor an error.
                        // With a total of 4, pages 1 to 3 report more to load and page 4 does not.
                        if (listResponseT.getStatus() == 0) {
                            if (mPage < listResponseT.getTotal()) {
                                mView.showInviteFriendListView(listResponseT.getData(), true);
                            } else {
                                mView.showInviteFriendListView(listResponseT.getData(), false);
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
