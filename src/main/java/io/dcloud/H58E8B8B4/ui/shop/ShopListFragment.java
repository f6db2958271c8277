/*
 * Shows the shop list page. It starts with a loading animation, then a swipe-refreshable list
 * whose footer shows either a loading marker or an end marker. initView builds the adapter over
 * mList, attaches the footer, creates a HouseListPresenter with "2", "", "" and subscribes, and
 * initData adds the scroll listener that requests the next page. The presenter answers through
 * showShopListView or showShopErrorView. Three flags are shared between these paths: isRefresh is
 * set before every full reload so the next result replaces mList instead of appending; isLoading
 * blocks duplicate page requests; hasMore holds the last result's answer. Row clicks come back
 * through the adapter to openReport and openHouseDetails.
 */
package io.dcloud.H58E8B8B4.ui.shop;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cunoraz.gifview.library.GifView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.shop.ShopContract;
import io.dcloud.H58E8B8B4.model.entity.Shop;
import io.dcloud.H58E8B8B4.presenter.shop.HouseListPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;
import io.dcloud.H58E8B8B4.ui.house.CaiPanWebViewActivity;
import io.dcloud.H58E8B8B4.ui.house.HouseDetailsActivity;
import io.dcloud.H58E8B8B4.ui.house.report.ReportActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends BaseFragment implements ShopContract.View,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ShopListAdapter.OnItemClickListener {

    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rcy_message_list)
    RecyclerView mHouseListView;
    @BindView(R.id.ll_load_fail)
    LinearLayout mLoadFailLayout;
    @BindView(R.id.btn_retry)
    Button mRetryBtn;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.image_loading)
    GifView mLoadingImage;

    private LinearLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private View mFooterView;
    private ShopListAdapter mShopListAdapter;
    private HouseListPresenter mPresenter;
    /**
     * Shared by reference with the adapter. Each change here is followed by a notify call on the
     * adapter.
     */
    private List<Shop.DataBean.ReturnDataBean> mList = new ArrayList<>();
    private boolean hasMore = false;
    private boolean isLoading = false;
    private boolean isRefresh = false;
    private boolean isCanReport;

    public static ShopListFragment newInstance() {
        return new ShopListFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_shop_shop_layout;
    }

    @Override
    public void initView(View view) {

        // List and failure views stay hidden and the loading animation plays until the presenter's
        // first answer arrives.
        mHouseListView.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingImage.play();

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // An existing adapter is reused, so mList and its contents survive when the view is
        // rebuilt.
        if (mShopListAdapter == null) {
            mShopListAdapter = new ShopListAdapter(mList, getContext(), this);
        }
        mHouseListView.setAdapter(mShopListAdapter);
        mHouseListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The footer contains both the loading marker and the empty marker. It stays hidden until
        // the first data arrives, though its row is already counted by the adapter.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_house_new_footer, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.ll_empty_bottom);
        mShopListAdapter.setFooterView(mFooterView);
        mFooterView.setVisibility(View.GONE);

        mPresenter = new HouseListPresenter(this, "2", "", "");
        mRetryBtn.setOnClickListener(this);
        // Set before subscribing so the first result clears mList rather than adding to it.
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        mHouseListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger a page load.
                    if (dy > 0) {
                        //判断当前是否是最底端
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            // Fires once the last row is visible. For example, with 10 listings
                            // plus the footer, 4 visible rows starting at index 7 give 11 >= 11,
                            // so it fires when the footer row comes into view.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // Set before the request so further scroll events don't start a
                                // second one. It is cleared again in showShopListView or showShopErrorView.
                                isLoading = true;
                                mPresenter.loadMoreClientList();
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    @Override
    public void openReport(Shop.DataBean.ReturnDataBean item) {
        // Without a token the login screen opens and the item is ignored.
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(getActivity()))) {
            startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
        } else {
            int userLevel = UserInfoUtils.getUserLevel(getActivity());
            // Levels 0, 2 and 5 open ReportActivity with the title, id and type. Levels 4 and 6
            // open the caipan web page with a fixed house_type of "1". Any other level, including
            // -1, starts nothing.
            if (userLevel != -1) {
                if (userLevel == 0 || userLevel == 2 || userLevel == 5) {
                    startActivity(ReportActivity.launchIntent(getActivity(), item.getHouseinfo().getTitle(), item.getHouseinfo().getId(),item.getHouseinfo().getHouse_type()));
                } else if (userLevel == 4 || userLevel == 6) {//cai pan
                    Intent intent = new Intent(getActivity(), CaiPanWebViewActivity.class);
                    intent.putExtra("which_url", "cai_pan_add");
                    intent.putExtra("house_id", item.getHouseinfo().getId());
                    intent.putExtra("house_type", "1");
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void openHouseDetails(Shop.DataBean.ReturnDataBean item) {
        Intent intent = new Intent();
        // Only house type "2" opens the details screen. getHouseinfo() must not be null here.
        if (item != null && !TextUtils.isEmpty(item.getHouseinfo().getHouse_type()) && item.getHouseinfo().getHouse_type().equals("2")) {
            intent.setClass(getActivity(), HouseDetailsActivity.class);
            if (!StringUtils.isEmpty(item.getHouseinfo().getId())) {
                intent.putExtra("isCanReport", isCanReport);
                intent.putExtra("isReport", item.getHouseinfo().getIscanreport());
                // The id must be a decimal integer, or Integer.valueOf throws
                // NumberFormatException.
                intent.putExtra("houseId", Integer.valueOf(item.getHouseinfo().getId()));
                intent.putExtra("houseImage", item.getHouseinfo().getImagename());
                intent.putExtra("house_title", item.getHouseinfo().getTitle());
                intent.putExtra("default_house", item.getHouseinfo().getTitle());
                intent.putExtra("default_house_id", item.getHouseinfo().getId());
            }
            // The screen starts even when the id is empty, just without any extras.
            startActivity(intent);
        }
    }

    @Override
    public void showShopListView(Shop shop, boolean hasMore) {
        mHouseListView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        mFooterView.setVisibility(View.VISIBLE);

        if (mLoadingImage.isPlaying()) {
            mLoadingImage.pause();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A refresh clears the old rows once before the new page is appended. A load-more result
        // skips this and appends.
        if (isRefresh) {
            mList.clear();
            mShopListAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
        this.hasMore = hasMore;
        // A null shop or null data clears the list. An empty return_data leaves the current rows
        // as they are.
        if (shop != null && shop.getData() != null) {
            if (shop.getData().getReturn_data() != null && shop.getData().getReturn_data().size() > 0) {
                mList.addAll(shop.getData().getReturn_data());
                mShopListAdapter.notifyDataSetChanged();
            }
        } else {
            mList.clear();
            mShopListAdapter.notifyDataSetChanged();
        }

        // When more pages exist the footer shows the loading marker; otherwise it shows the end
        // marker.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    @Override
    public void showShopErrorView(String errorInfo, boolean hasMore) {
        // An empty error message changes no views, but both flags below are still reset.
        if (!StringUtils.isEmpty(errorInfo)) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);

            // Rows already loaded stay on screen, and the full-page failure layout appears only
            // when there is nothing to show.
            if (mList.size() > 0) {
                mLoadFailLayout.setVisibility(View.GONE);
                mHouseListView.setVisibility(View.VISIBLE);
            } else {
                mLoadFailLayout.setVisibility(View.VISIBLE);
                mHouseListView.setVisibility(View.GONE);
            }
        }
        isLoading = false;
        // With isRefresh cleared, a later load-more result appends to the existing rows.
        isRefresh = false;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_retry) {
            // The loading layout is shown again only when the network is up and it is currently
            // hidden. The reload is requested either way.
            if (NetWorkUtil.isNetConnected(getActivity()) && mLoadingLayout.getVisibility() == View.GONE) {
                mLoadingLayout.setVisibility(View.VISIBLE);
                mLoadFailLayout.setVisibility(View.GONE);
            }
            isRefresh = true;
            mPresenter.subscribe();
        }
    }
}
