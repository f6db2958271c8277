/*
 * Shows the current user's shop visit records as a list with pull-to-refresh and load-more on
 * scroll. initView builds the empty adapter and a footer with a loading panel and an end-of-list
 * tip, and marks the first fetch as a refresh. initData creates the presenter, requests the first
 * page and installs the scroll listener. The presenter answers through
 * showVisitRecordListGetResultView or showNetErrorView. The flags hasMore, isLoading and isRefresh
 * decide whether to replace or append rows and whether another page may be requested. Tapping a
 * record image opens ImageScanActivity with just that image.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopVisitRecordContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRecord;
import io.dcloud.H58E8B8B4.presenter.mine.ShopVisitRecordPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:商户拜访记录
 */
public class ShopVisitRecordActivity extends BaseActivity implements ShopVisitRecordContract.View, ShopVisitRecordAdapter.OnClickCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in initData; onRefresh and the scroll listener both call it, so they rely on initData
     * having run.
     */
    private ShopVisitRecordContract.Presenter mPresenter;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.image_empty)
    ImageView mEmptyImage;
    @BindView(R.id.rcy_shop_visit)
    RecyclerView mVisitRecordListView;
    /**
     * Typed as the project's own SwipeRefreshLayout, while the refresh listener this activity
     * implements comes from the support library.
     */
    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopVisitRecordAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private boolean hasMore = false;//判断是否有更多数据可以加载
    private boolean isLoading = false;//判断是否正在加载
    private boolean isRefresh = false;//是否是下拉刷新

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_shop_visit_record_main;
    }

    @Override
    public void initView() {

        mTitleTv.setText(getString(R.string.shop_visit_record));

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));//设置刷新颜色
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with no rows, and the first page reaches it through refreshAdapter.
        List<ShopRecord> items = new ArrayList<>();
        mAdapter = new ShopVisitRecordAdapter(items, this, this);

        mVisitRecordListView.setItemAnimator(new DefaultItemAnimator());
        mVisitRecordListView.setLayoutManager(new LinearLayoutManager(this));
        mVisitRecordListView.setAdapter(mAdapter);

        //添加底部加载更多View
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        // The footer holds two panels: a loading row for a pending page and an end-of-list tip;
        // both stay hidden until a result arrives.
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mAdapter.setFooterView(mFooterView);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Treats the first load as a refresh so its rows replace the empty list. The spinner is
        // switched on by hand because setRefreshing does not call onRefresh.
        isRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip));

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mPresenter = new ShopVisitRecordPresenter(this);
        mPresenter.getShopVisitRecordList(UserInfoUtils.getUserId(this), UserInfoUtils.getUserType(this));

        mVisitRecordListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger loading more.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (hasMore && !isLoading)
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                // Set before the request so later scroll events cannot start a
                                // duplicate load until a result or an error clears it.
                                isLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mPresenter.loadMoreShopVisitRecordList();
                            }
                    }
                }
            }
        });

    }

    /**
     * Only the back row is routed here, and it closes the screen.
     */
    @OnClick({R.id.rly_back})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.rly_back:
                this.finish();
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopVisitRecordActivity.class);
        context.startActivity(starter);
    }

    /**
     * 功能描述:刷新
     */
    @Override
    public void onRefresh() {
        // Marks the coming result as a replacement rather than an append.
        isRefresh = true;
        mPresenter.getShopVisitRecordList(UserInfoUtils.getUserId(this), UserInfoUtils.getUserType(this));
    }

    @Override
    public void showVisitRecordListGetResultView(ResponseT<List<ShopRecord>> mListResponseT, int page) {
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        // Status 0 takes the success path; any other status empties the list, disables load-more
        // and shows the server message.
        if (mListResponseT.getStatus() == 0) {
            if (mListResponseT.getData() != null && mListResponseT.getData().size() > 0) {
                mVisitRecordListView.setVisibility(View.VISIBLE);
                mEmptyImage.setVisibility(View.GONE);

                // For example, page 2 with total 3 sets hasMore, while page 3 with total 3 clears
                // it and stops load-more.
                if (page < mListResponseT.getTotal())
                    hasMore = true;
                else
                    hasMore = false;

                // isRefresh is reset after replacing the rows so later pages append instead.
                if (isRefresh) {
                    mAdapter.refreshAdapter(mListResponseT.getData());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(mListResponseT.getData());
                }

                // The footer shows the loading row while more pages remain, and the end tip once
                // the last page is in.
                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            } else {
                mVisitRecordListView.setVisibility(View.GONE);
                mEmptyImage.setVisibility(View.VISIBLE);
            }
            isLoading = false;
        } else {
            mAdapter.emptyAdapter();
            hasMore = false;
            mVisitRecordListView.setVisibility(View.GONE);
            mEmptyImage.setVisibility(View.VISIBLE);
            ToastUtils.showShort(this, mListResponseT.getMsg() + "");
        }
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        // Clearing isLoading lets the next scroll retry the load.
        isLoading = false;
        // The spinner and the footer panels are reset only when an error message is present.
        if (!StringUtils.isEmpty(errorMsg)) {
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageClick(String path) {
        // Wraps the single tapped path in a one-element list so the viewer can take it like a
        // gallery, starting at index 0.
        List<ImageItem> items = new ArrayList<>();
        ImageItem mImageItem = new ImageItem();
        mImageItem.path = path;
        items.add(mImageItem);

        Intent intent = new Intent(this, ImageScanActivity.class);
        // The cast selects putExtra's Serializable overload, which ArrayList satisfies.
        intent.putExtra("images", (ArrayList<ImageItem>) items);
        intent.putExtra("current_position", 0);
        startActivity(intent);
    }
}
