/*
 * Shows a paged house list loaded by HouseListPresenter. It supports pull-to-refresh and loads
 * further pages on scroll. A footer shows either a loading row or an end-of-list row, and a
 * full-screen failure layout offers a retry button. The presenter reports back through
 * showShopListView and showShopErrorView, and three flags tie these together: isRefresh makes the
 * next result replace the list, isLoading blocks overlapping page requests, and hasMore says
 * whether another page may be requested. Item taps come back through openReport and
 * openHouseDetails, which open other screens based on login state, user level and house type.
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
import io.dcloud.H58E8B8B4.ui.house.ShopListDetailActivity;
import io.dcloud.H58E8B8B4.ui.house.report.ReportActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

import java.util.ArrayList;
import java.util.List;

public class HouseListFragment extends BaseFragment implements ShopContract.View,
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
    private HouseListPresenter mPresenter;
    private ShopListAdapter mShopListAdapter;
    /**
     * This is the same list the adapter is built over, so changing it here and then calling a
     * notify method is how the screen updates.
     */
    private List<Shop.DataBean.ReturnDataBean> mList = new ArrayList<>();
    private boolean hasMore = false;
    private boolean isLoading = false;
    private boolean isRefresh = false;
    private View mFooterView;
    private boolean isCanReport;
    private RelativeLayout mLoadingView;
    private LinearLayout mEmptyView;

    public static HouseListFragment newInstance() {
        return new HouseListFragment();
    }

    @Override
    public void initView(View view) {
        mHouseListView.setVisibility(View.VISIBLE);
        mLoadFailLayout.setVisibility(View.GONE);
        // The screen starts in the loading state, with the full-screen loading layout and the
        // animated gif, until the first result or error arrives.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingImage.play();

        // 刷新时，指示器旋转后变化的颜色
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter survives view recreation and is reattached to the new RecyclerView.
        if (mShopListAdapter == null) {
            mShopListAdapter = new ShopListAdapter(mList, getContext(), this);
        }
        mHouseListView.setAdapter(mShopListAdapter);

        mHouseListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The footer is inflated without a parent; its loading and empty children are toggled by
        // the result and error callbacks.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_house_new_footer, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.ll_empty_bottom);
        mShopListAdapter.setFooterView(mFooterView);
        mPresenter = new HouseListPresenter(this, "0,1", "", "");
        // The footer stays hidden until the first page arrives, when showShopListView makes it
        // visible.
        mFooterView.setVisibility(View.GONE);

        mRetryBtn.setOnClickListener(this);
        // The first load counts as a refresh so that its result replaces the list rather than
        // extending it.
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mHouseListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Only downward scrolls are checked.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int itemCount = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.getChildCount();
                    int lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    // A request fires when the first visible position plus the number of visible
                    // children reaches the total count, footer included. For example, 20 rows plus
                    // the footer give 21, and with 8 children shown from position 13, 13 + 8 = 21
                    // triggers a request. isLoading stays true until a result arrives, so reaching
                    // the end sends one request at a time.
                    if (hasMore && !isLoading && visibleItemCount + lastVisibleItem >= itemCount) {
                        isLoading = true;
                        mPresenter.loadMoreClientList();
                    }
                }
            }
        });
    }

    @Override
    public void openReport(Shop.DataBean.ReturnDataBean data) {
        // A user with no stored token is sent to login instead.
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(getActivity()))) {
            startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
        } else {
            int userLevel = UserInfoUtils.getUserLevel(getActivity());
            // Level -1 does nothing.
            if (userLevel == -1) {
                return;
            }
            // Levels 0, 2 and 5 open the report form, and levels 4 and 6 open the web view with
            // fixed extras; any other level does nothing.
            if (userLevel == 0 || userLevel == 2 || userLevel == 5) {
                Intent intent = ReportActivity.launchIntent(getActivity(), data.getHouseinfo().getTitle()
                        , data.getHouseinfo().getId(), data.getHouseinfo().getHouse_type());
                startActivity(intent);
            } else if (userLevel == 4 || userLevel == 6) {
                Intent intent = new Intent(getActivity(), CaiPanWebViewActivity.class);
                intent.putExtra("which_url", "cai_pan_add");
                intent.putExtra("house_id", data.getHouseinfo().getId());
                intent.putExtra("house_type", "0");
                startActivity(intent);
            }
        }

    }

    @Override
    public void openHouseDetails(Shop.DataBean.ReturnDataBean data) {
        Intent intent = new Intent();
        // Only house types "0" and "1" open a screen; null data, an empty type or any other type
        // does nothing.
        if (data != null && !TextUtils.isEmpty(data.getHouseinfo().getHouse_type())) {
            if (data.getHouseinfo().getHouse_type().equals("0")) {
                intent.setClass(getActivity(), HouseDetailsActivity.class);
                // Extras are added only when the id is present, but the activity starts either
                // way; an id that is not a whole number makes Integer.valueOf throw
                // NumberFormatException.
                if (!StringUtils.isEmpty(data.getHouseinfo().getId())) {
                    intent.putExtra("isCanReport",isCanReport);
                    intent.putExtra("isReport",data.getHouseinfo().getIscanreport());
                    intent.putExtra("houseId",Integer.valueOf(data.getHouseinfo().getId()));
                    intent.putExtra("houseImage",data.getHouseinfo().getImagename());
                    intent.putExtra("house_title", data.getHouseinfo().getTitle());
                    intent.putExtra("default_house", data.getHouseinfo().getTitle());
                    intent.putExtra("default_house_id", data.getHouseinfo().getId());
                }
                startActivity(intent);
            } else if (data.getHouseinfo().getHouse_type().equals("1")) {
                intent.setClass(getActivity(), ShopListDetailActivity.class);
                if (!StringUtils.isEmpty(data.getHouseinfo().getId())) {
                    intent.putExtra("isCanReport",isCanReport);
                    intent.putExtra("isReport",data.getHouseinfo().getIscanreport());
                    intent.putExtra("houseId",Integer.valueOf(data.getHouseinfo().getId()));
                    intent.putExtra("houseImage",data.getHouseinfo().getImagename());
                    intent.putExtra("house_title", data.getHouseinfo().getTitle());
                    intent.putExtra("default_house", data.getHouseinfo().getTitle());
                    intent.putExtra("default_house_id", data.getHouseinfo().getId());
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void showShopListView(Shop shop, boolean hasMore) {
        mHouseListView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        mFooterView.setVisibility(View.VISIBLE);

        // The gif and the refresh spinner are stopped whichever way the load was started.
        if (mLoadingImage.isPlaying()) {
            mLoadingImage.pause();
        }

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A pending refresh clears the old rows once, before the new page is appended.
        if (isRefresh) {
            mList.clear();
            mShopListAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        this.hasMore = hasMore;
        // A null shop or null data empties the list, while a page that is present but empty leaves
        // the existing rows as they are.
        if (shop != null && shop.getData() != null ) {
            if (shop.getData().getReturn_data() != null && shop.getData().getReturn_data().size() > 0) {
                mList.addAll(shop.getData().getReturn_data());
                mShopListAdapter.notifyDataSetChanged();
            }
        } else {
            mList.clear();
            mShopListAdapter.notifyDataSetChanged();
        }
        // While more pages exist, the footer shows the loading row; otherwise it shows the end
        // row.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }

        // Resetting isLoading lets the scroll listener request the next page.
        isLoading = false;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_shop_list_house;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's work is stopped when the fragment is destroyed.
        mPresenter.unSubscribe();
    }

    @Override
    public void showShopErrorView(String errorMsg, boolean isRefresh) {
        // An empty message leaves the views and flags unchanged.
        if (!StringUtils.isEmpty(errorMsg)) {
            if (mSwipeRefreshLayout.isRefreshing()){
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
            isLoading = false;
            // This resets the field, not the parameter of the same name, so a later result appends
            // instead of replacing.
            this.isRefresh = false;
            // Rows already shown stay visible, and the failure layout appears only when nothing
            // has loaded.
            if (mList.size() > 0) {
                mLoadFailLayout.setVisibility(View.GONE);
                mHouseListView.setVisibility(View.VISIBLE);
            } else {
                mLoadFailLayout.setVisibility(View.VISIBLE);
                mHouseListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The result of this reload replaces the list because isRefresh is set first.
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_retry) {
            if (NetWorkUtil.isNetConnected(getActivity())) {
                // The view switches back to the loading layout only when a network is connected,
                // but the request is sent again regardless.
                if (mLoadingLayout.getVisibility() == View.GONE) {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mLoadFailLayout.setVisibility(View.GONE);
                }
            }
            isRefresh = true;
            mPresenter.subscribe();
        }
    }
}
