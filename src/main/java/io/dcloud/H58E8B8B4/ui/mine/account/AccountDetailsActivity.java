/*
 * Shows a pull-to-refresh, paged list of account detail entries. initView builds the adapter over
 * mWithdrawList and adds a footer whose loading and empty panels report paging state. initData
 * creates the presenter and calls subscribe() to load the first page, then adds a scroll listener
 * that asks for the next page while hasMore is true. Each page comes back through
 * showAccountDetailsView, which replaces the list after a pull-to-refresh and appends otherwise.
 * The scroll listener uses fields set in both init methods, and onDestroy unsubscribes the
 * presenter.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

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
import io.dcloud.H58E8B8B4.contract.mine.AccountDetailsContract;
import io.dcloud.H58E8B8B4.model.entity.microbean.AccountDetails;
import io.dcloud.H58E8B8B4.presenter.mine.AccountDetailsPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.adapter.WithdrawListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *      (ง •_•)ง
 * 现金流明细界面
 */

public class AccountDetailsActivity extends BaseActivity implements AccountDetailsContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_list)
    RecyclerView mWithdrawListView;
    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Shares mWithdrawList with the list below, so changes to that list must be followed by a
     * notify call to be shown.
     */
    private WithdrawListAdapter mAdapter;

    private List<AccountDetails> mWithdrawList;
    /**
     * Set by onRefresh and cleared by the next result, so only the first page after a
     * pull-to-refresh replaces the old rows.
     */
    private boolean isRefresh = false;

    /**
     * A single footer view that holds both status panels; at most one panel is shown at a time,
     * and the first page shows neither.
     */
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    /**
     * Holds the last flag returned by the presenter and controls both the scroll trigger and which
     * footer panel is shown.
     */
    private boolean hasMore;//是否还有更多数据

    private AccountDetailsContract.Presenter mPresenter;

    @Override
    public void initView() {
        mTitleTv.setText("明细");

        mWithdrawList = new ArrayList<>();
        mAdapter = new WithdrawListAdapter(mWithdrawList,this);

        mWithdrawListView.setHasFixedSize(true);
        mWithdrawListView.setLayoutManager(new LinearLayoutManager(this));
        mWithdrawListView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Inflated with a null parent because the adapter, not a layout, takes ownership of the
        // footer.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mAdapter.setFooterView(mFooterView);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // subscribe() here loads the first page; onRefresh calls it again to reload from the
        // start.
        mPresenter = new AccountDetailsPresenter(this);
        mPresenter.subscribe();

        mWithdrawListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itemCount;//子项总数量
                int childCount; //每页item数量
                int firstVisibleItems;//第一项item节点

                // Only downward scrolls (dy > 0) are handled, so scrolling back up never triggers
                // a load or changes the footer.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    childCount = layoutManager.getChildCount();//只计算显示了的item count
                    itemCount = layoutManager.getItemCount();
                    firstVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();//可见项索引
                    if (hasMore) {
                        // Loads when the last visible position reaches the end. For example, 5
                        // visible rows starting at position 15 with 20 items gives 5 + 15 >= 20,
                        // so the next page is requested.
                        if ((childCount + firstVisibleItems) >= itemCount) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreAccountDetailsList();

                        }
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_withdraw_details_list;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.subscribe();
    }

    @OnClick({R.id.rly_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAccountDetailsView(List<AccountDetails> entityList, boolean check) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The check flag from the presenter decides whether more pages exist and is used by the
        // next scroll.
        hasMore = check;

        // The list is cleared before the new entries are appended, so a refresh result replaces
        // the old rows instead of adding to them.
        if (isRefresh) {
            mWithdrawList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        // The adapter is notified even for a null or empty page, so a refresh that returns nothing
        // still shows an empty list.
        if (entityList != null && entityList.size() > 0) {
            mWithdrawList.addAll(entityList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showNetErrorView(String s) {
        super.showNetErrorView(s);

        // Only a non-empty message stops the spinner and hides both footer panels; an empty or
        // null message leaves them unchanged.
        if (!StringUtils.isEmpty(s)) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes here so the presenter stops delivering results to a destroyed screen.
        mPresenter.unSubscribe();
    }
}
