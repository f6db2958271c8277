/*
 * Shows a refreshable, paged list of headlines with a featured top item in a header row and a
 * status footer, and opens a detail screen when an item is tapped. initView shows the loading
 * animation, builds the presenter, adapter, header and footer, and then calls subscribe. initData
 * attaches listeners to views that initView creates, so it relies on initView running first. The
 * presenter answers through the show callbacks, which switch among the loading, failure and list
 * layouts. Three flags are shared by the listeners and callbacks: isRefresh makes the next list
 * replace the current one instead of appending, isLoading blocks overlapping page loads, and
 * hasMore allows paging at all.
 */
package io.dcloud.H58E8B8B4.ui.headline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cunoraz.gifview.library.GifView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.contract.headline.HeadLineContract;
import io.dcloud.H58E8B8B4.model.entity.HeadLine;
import io.dcloud.H58E8B8B4.model.entity.HeadLineTopNewsResponse;
import io.dcloud.H58E8B8B4.presenter.headline.HeadLinePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HeadLineFragment extends BaseFragment
        implements HeadLineContract.View, HeadLineListAdapter.HeadLineClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_load_fail)
    LinearLayout mLoadFailLayout;

    @BindView(R.id.btn_retry)
    Button mRetryBtn;

    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;

    @BindView(R.id.image_loading)
    GifView mLoadingImage;

    @BindView(R.id.rcy_headline_list)
    RecyclerView mHeadLineListView;

    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    private HeadLineContract.Presenter mPresenter;

    /**
     * This is the same list instance handed to the adapter, so showHeadLineListView edits it in
     * place and then notifies the adapter.
     */
    private List<HeadLine> mDataList;

    private TextView mTitle;
    private ImageView mNewsPic;
    private RelativeLayout mHeadLayout;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private RelativeLayout mHeadLayoutRoot;

    private HeadLineListAdapter mAdapter;
    private View mHeaderView;
    private View mFooterView;

    /**
     * Set from each list result; the scroll listener asks for another page only while this is
     * true.
     */
    private boolean hasMore = false;
    /**
     * Set just before a page request and cleared by showHeadLineListView or showNetErrorView, so
     * scroll events in between do not send duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * Set by pull-to-refresh and retry, then consumed by the next showHeadLineListView, which
     * clears the old rows before adding the new ones.
     */
    private boolean isRefresh = false;

    /**
     * The latest top item from the presenter; the header click reads it and acts only when it has
     * a non-empty id.
     */
    private HeadLine mTopNews;


    public static HeadLineFragment newInstance() {
        return new HeadLineFragment();
    }

    @Override
    public void initView(View view) {
        // Start in the loading state: the list and the failure layout are hidden until the
        // presenter answers.
        mBackLayout.setVisibility(View.GONE);
        mTitleTv.setText("头条");
        mHeadLineListView.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingImage.play();

        mPresenter = new HeadLinePresenter(this);

        mDataList = new ArrayList<>();

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new HeadLineListAdapter(mDataList, getActivity(), this);

        mHeadLineListView.setAdapter(mAdapter);

        mHeadLineListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The header and footer are built here rather than by the adapter, so this fragment keeps
        // references to their inner views and can change them when data arrives.
        mHeaderView = new HeadlineHeaderView(getActivity());
        mTitle = (TextView) mHeaderView.findViewById(R.id.tv_headline_title);
        mNewsPic = (ImageView) mHeaderView.findViewById(R.id.img_headline_image);
        mHeadLayout = (RelativeLayout) mHeaderView.findViewById(R.id.rly_top_news);
        mHeadLayoutRoot = (RelativeLayout) mHeaderView.findViewById(R.id.rly_top_news_root);

        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);

        // Header and footer are set before subscribe, so the adapter's row count and view types
        // already include them when the first list arrives.
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setFooterView(mFooterView);
        mPresenter.subscribe();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTopNews != null) {
                    if (!StringUtils.isEmpty(mTopNews.getId())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), HeadLineDetailsActivity.class);
                        intent.putExtra("headline_id", mTopNews.getId());
                        intent.putExtra("headline_name", mTopNews.getTitle());
                        startActivity(intent);
                    }
                }
            }
        });

        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layouts switch back to loading only when the network is up, but the list is
                // re-requested either way, with isRefresh set so the result replaces the current
                // rows.
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    if (mLoadingLayout.getVisibility() == View.GONE) {
                        mLoadingLayout.setVisibility(View.VISIBLE);
                        mLoadFailLayout.setVisibility(View.GONE);
                    }
                }
                isRefresh = true;
                mPresenter.subscribe();
            }
        });

        mHeadLineListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger a page load.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int lastItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            // Loads when the first visible position plus the visible row count
                            // reaches the total row count, which includes the header and footer
                            // rows; for example, 5 visible rows starting at position 16 with 21
                            // rows in total gives 21 >= 21, so the next page is requested.
                            if (visibleItemCount + lastItem >= totalItemCount) {
                                isLoading = true;
                                mPresenter.loadMoreHeadLineList();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the start, and the refreshed list replaces the current
        // rows.
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void showHeadLineListView(List<HeadLine> list, boolean isHasMore) {
        mHeadLineListView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        if (mLoadingImage.isPlaying()) {
            mLoadingImage.pause();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // On a refresh the old rows are cleared first, so the new result replaces them instead of
        // being appended.
        if (isRefresh) {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
        hasMore = isHasMore;
        // A null or empty page adds nothing, but hasMore and the footer are still updated.
        if (list != null && list.size() > 0) {
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // The footer shows its loading row while more pages exist, and its empty row once the last
        // page has arrived.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }

        // Clears the guard so the scroll listener can request the next page.
        isLoading = false;
    }

    @Override
    public void showHeadLineErrorView(String msg, boolean isMore) {
        ToastUtils.showShort(getActivity(), msg);
        mHeadLineListView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.VISIBLE);
        hasMore = isMore;
    }

    @Override
    public void showGetTopHeadLineErrorView(String msg) {
    }

    @Override
    public void showTopHeadLineView(HeadLineTopNewsResponse response) {
        // Only status 0 is accepted; any other status hides the header.
        if (response.getStatus() == 0) {
            mTopNews = response.getData();
            // An item with no id hides both the header view and its inner root. mTopNews is still
            // replaced, and the header click guards against the empty id.
            if (TextUtils.isEmpty(mTopNews.getId())) {
                mHeaderView.setVisibility(View.GONE);
                mHeadLayoutRoot.setVisibility(View.GONE);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                mHeaderView.setVisibility(View.VISIBLE);
                mHeadLayoutRoot.setVisibility(View.VISIBLE);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (!StringUtils.isEmpty(mTopNews.getTitle())) {
                    mTitle.setText(mTopNews.getTitle());
                }
                if (!StringUtils.isEmpty(mTopNews.getNewsimgurl())) {
                    // A new ImageManager is made on each call to load the top item's picture.
                    ImageManager imageManager = new ImageManager(getActivity());
                    imageManager.loadUrlImage(mTopNews.getNewsimgurl(), mNewsPic);
                }
            }
        } else {
            mHeaderView.setVisibility(View.GONE);
            mHeadLayoutRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        // isLoading is always cleared, but the layouts change only when a non-empty message is
        // given.
        super.showNetErrorView(errorMsg);
        isLoading = false;
        if (!StringUtils.isEmpty(errorMsg)) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
            // Rows that are already loaded stay visible after a network error; the failure layout
            // appears only when the list is empty.
            if (mDataList.size() > 0) {
                mLoadFailLayout.setVisibility(View.GONE);
                mHeadLineListView.setVisibility(View.VISIBLE);
            } else {
                mLoadFailLayout.setVisibility(View.VISIBLE);
                mHeadLineListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(HeadLine headLine, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HeadLineDetailsActivity.class);
        intent.putExtra("headline_id", headLine.getId());
        intent.putExtra("headline_name", headLine.getTitle());
        intent.putExtra("headline_image", headLine.getNewsimgurl());
        startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_headline_main;
    }


}
