/*
 * Shows a paged list of invited friends with pull-to-refresh and loading of further pages on
 * scroll. The presenter delivers each page to showInviteFriendListView, which appends it to
 * mFriendList (the list handed to the adapter) and records whether more pages exist in hasMore. A
 * pull sets isRefresh so that the next delivered page replaces the old rows instead of extending
 * them. A footer with a loading row and an end row shows whether more pages are coming. The scroll
 * listener and presenter callbacks rely on the adapter, list and footer rows built in initView.
 */
package io.dcloud.H58E8B8B4.ui.house.invitefrand;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.contract.house.InviteFriendContract;
import io.dcloud.H58E8B8B4.model.entity.microbean.InviteFriend;
import io.dcloud.H58E8B8B4.presenter.house.InviteFriendListPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.adapter.InviteFriendListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友列表页
 */
public class InviteFriendListActivity extends BaseActivity implements InviteFriendContract.View,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_friend_list)
    RecyclerView mFriendListView;
    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;

    private InviteFriendContract.Presenter mPresenter;
    private List<InviteFriend> mFriendList;

    private InviteFriendListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    /**
     * Last "more" flag from the presenter; the scroll listener requests another page only while it
     * is true.
     */
    private boolean hasMore;
    /**
     * Set by onRefresh and cleared once the old rows are dropped, so only the first result after a
     * pull replaces the list.
     */
    private boolean isRefresh = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_friend_list;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.add_friend_friend_list_title));

        // This list is passed to the adapter and later filled and notified in place rather than
        // reassigned.
        mFriendList = new ArrayList<>();
        mAdapter = new InviteFriendListAdapter(mFriendList, this);
        mFriendListView.setHasFixedSize(true);
        mFriendListView.setLayoutManager(new LinearLayoutManager(this));
        mFriendListView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The footer is inflated without a parent and attached to the adapter; both of its rows
        // stay hidden until the first result picks one.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        mPresenter = new InviteFriendListPresenter(this);
        // subscribe is also what onRefresh calls to reload from the start.
        mPresenter.subscribe();

        mFriendListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) { //滑动判断
                    // Only downward scrolls (dy > 0) are checked, so scrolling back up never asks
                    // for more.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore) {
                            // Triggers when the first visible position plus the visible child
                            // count reaches the item count, e.g. 6 + 4 >= 10 requests the next
                            // page.
                            if ((visibleItemCount + lastVisibleItem) >= totalItemCount) {
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mPresenter.loadMoreFriendList();
                            }
                        } else {
                            // With no more pages, a downward scroll just shows the end row.
                            mLoadingView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Marks the refresh so the next delivered page clears the existing rows first.
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void showInviteFriendListView(List<InviteFriend> friendList , boolean more) {
        // Stops the pull spinner whether this result came from a refresh or from paging.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        hasMore = more;
        // Old rows are cleared before the new page is appended, so a refresh never mixes old and
        // new entries.
        if (isRefresh) {
            mFriendList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        // The adapter is notified in both branches, so a refresh that returns an empty or null
        // list still shows an empty list.
        if (null != friendList && friendList.size() > 0) {
            mFriendList.addAll(friendList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The footer follows the flag: a loading row while more pages exist, otherwise the end
        // row.
        if (more) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        // Only a non-empty error message stops the spinner and hides both footer rows; an empty
        // one leaves them as they are.
        if (!StringUtils.isEmpty(error)) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter when the screen is destroyed.
        mPresenter.unSubscribe();
    }
}
