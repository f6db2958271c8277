/*
 * Runs a keyword search over listings of the house types chosen by the launching screen and shows
 * the results in a paged list with pull-to-refresh. Each search builds a new HouseListPresenter
 * from the type filter and the trimmed keyword, then subscribes it. The presenter answers through
 * showShopListView or showShopErrorView, which switch between the loading animation, the list and
 * the failure layout. Refresh, retry and paging all reuse the presenter made by the last search,
 * so they repeat that query. The flags hasMore, isLoading, isRefresh and isFirst are shared by the
 * scroll listener and the callbacks; they decide whether another page is fetched and whether
 * results replace or add to the rows.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cunoraz.gifview.library.GifView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.KeyboardUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.shop.ShopContract;
import io.dcloud.H58E8B8B4.model.entity.Shop;
import io.dcloud.H58E8B8B4.presenter.shop.HouseListPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.CaiPanWebViewActivity;
import io.dcloud.H58E8B8B4.ui.house.HouseDetailsActivity;
import io.dcloud.H58E8B8B4.ui.house.ShopListDetailActivity;
import io.dcloud.H58E8B8B4.ui.house.report.ReportActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ShopContract.View, View.OnClickListener, ShopListAdapter.OnItemClickListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_house_name)
    EditText mEditText;
    @BindView(R.id.search_rcy)
    RecyclerView mHouseListView;


    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;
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
     * Backing rows for the adapter. They are cleared on a new search, a refresh or a response
     * without data, and added to as pages arrive.
     */
    private List<Shop.DataBean.ReturnDataBean> mList = new ArrayList<>();

    private View mFooterView;

    private RelativeLayout mLoadingView;
    private LinearLayout mEmptyView;

    /**
     * hasMore comes from the last response. isLoading blocks a second page request until a
     * callback clears it. isRefresh makes the next successful response replace the rows. isFirst
     * stays true after a response with no rows.
     */
    private boolean hasMore = false;
    private boolean isLoading = false;
    private boolean isRefresh = false;
    private boolean isFirst = true;

    /**
     * Type filter passed to every presenter. It defaults to "0,1" and is replaced by the
     * house_type extra, which ShopFragment sets to "2" or "0,1".
     */
    private String house = "0,1";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // The extra overrides the default only when present, so launching without it searches
        // types "0,1".
        String house_type = getIntent().getStringExtra("house_type");
        if (house_type != null) {
            house = house_type;
            LogUtils.e("search", house + "");
        }
        // An empty first search or a pull before any search lists the whole tab instead of failing.
        mPresenter = new HouseListPresenter(this, house, "", null);


        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter is built once and shares mList, so later changes to mList show once
        // notifyDataSetChanged is called.
        if (mShopListAdapter == null) {
            mShopListAdapter = new ShopListAdapter(mList, this, this);
        }

        mHouseListView.setAdapter(mShopListAdapter);

        mHouseListView.setLayoutManager(new LinearLayoutManager(this));

        // The footer holds both the more-loading spinner and the end-of-list marker. It stays
        // hidden until the first successful response shows it.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.fragment_house_new_footer, null);

        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (LinearLayout) mFooterView.findViewById(R.id.ll_empty_bottom);
        mShopListAdapter.setFooterView(mFooterView);

        mFooterView.setVisibility(View.GONE);
        mRetryBtn.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // Only the keyboard's search action starts a query. Returning true consumes that action;
        // other actions fall through to default handling.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   searchHouse();
                    return true;
                }
                return false;
            }
        });

    }



    /**
     * Resets the screen to the loading state and starts a new query with the current text. It
     * replaces the presenter that refresh, retry and paging use.
     */
    private void searchHouse(){
        mList.clear();
        mShopListAdapter.notifyDataSetChanged();
        mHouseListView.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingImage.play();
        // The trimmed text becomes the keyword; an empty field searches with an empty keyword.
        if (!StringUtils.isEmpty("" + mEditText.getText())) {
            mPresenter = new HouseListPresenter(this, house, mEditText.getText().toString().trim(), null);
        } else {
            mPresenter = new HouseListPresenter(this, house, "", null);
        }

        mPresenter.subscribe();
        //隐藏键盘
        KeyboardUtils.hideSoftInput(this);
        //添加滚动事件
        mHouseListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the last response had no rows, scrolling keeps the list hidden instead of
                // paging.
                if (isFirst) {
                    mHouseListView.setVisibility(View.GONE);
                } else {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        if (dy > 0) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            // This holds the first visible position; adding the visible child
                            // count gives one past the last visible row. Example: with 20 items,
                            // first visible 14 and 6 visible, 20 >= 20, so the next page loads if
                            // hasMore is true and no load is running.
                            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            if (hasMore && !isLoading && (visibleItemCount + lastVisibleItemPosition >= totalItemCount)) {
                                // Set before the request so later scroll events don't fire
                                // duplicate requests until a callback resets it.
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
    public void onRefresh() {
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void openReport(Shop.DataBean.ReturnDataBean returnDataBean) {
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            startActivity(new Intent(this, LoginRegisterActivity.class));
        } else {
            int userLevel = UserInfoUtils.getUserLevel(this);
            if (userLevel != -1) {
                switch (userLevel) {
                    case 0:
                    case 2:
                    case 5:
                        startActivity(ReportActivity.launchIntent(this, returnDataBean.getHouseinfo().getTitle(), returnDataBean.getHouseinfo().getId(), returnDataBean.getHouseinfo().getHouse_type()));
                        break;

                    case 4:
                    case 6:
                        Intent intent = new Intent(this, CaiPanWebViewActivity.class);
                        intent.putExtra("which_url", "cai_pan_add");
                        intent.putExtra("house_id", returnDataBean.getHouseinfo().getId());
                        intent.putExtra("house_type", returnDataBean.getHouseinfo().getHouse_type());
                        startActivity(intent);
                        break;
                }
            }
        }
    }

    @Override
    public void openHouseDetails(Shop.DataBean.ReturnDataBean returnDataBean) {
        Intent intent = new Intent();
        if (returnDataBean != null && !TextUtils.isEmpty(returnDataBean.getHouseinfo().getHouse_type())) {
            if (returnDataBean.getHouseinfo().getHouse_type().equals("0") || returnDataBean.getHouseinfo().getHouse_type().equals("2")) {
                intent.setClass(this, HouseDetailsActivity.class);
                // Extras are added only when the id is non-empty. The id must be decimal text,
                // since Integer.valueOf throws NumberFormatException otherwise.
                if (!StringUtils.isEmpty(returnDataBean.getHouseinfo().getId())) {
                    intent.putExtra("isReport", returnDataBean.getHouseinfo().getIscanreport());
                    intent.putExtra("houseId", Integer.valueOf(returnDataBean.getHouseinfo().getId()));
                    intent.putExtra("houseImage", returnDataBean.getHouseinfo().getImagename());
                    intent.putExtra("house_title", returnDataBean.getHouseinfo().getTitle());
                    intent.putExtra("default_house", returnDataBean.getHouseinfo().getTitle());
                    intent.putExtra("default_house_id", returnDataBean.getHouseinfo().getId());
                }
            } else if (returnDataBean.getHouseinfo().getHouse_type().equals("1")) {
                intent.setClass(this, ShopListDetailActivity.class);
                if (!StringUtils.isEmpty(returnDataBean.getHouseinfo().getId())) {
                    intent.putExtra("isReport", returnDataBean.getHouseinfo().getIscanreport());
                    intent.putExtra("houseId", Integer.valueOf(returnDataBean.getHouseinfo().getId()));
                    intent.putExtra("houseImage", returnDataBean.getHouseinfo().getImagename());
                    intent.putExtra("house_title", returnDataBean.getHouseinfo().getTitle());
                    intent.putExtra("default_house", returnDataBean.getHouseinfo().getTitle());
                    intent.putExtra("default_house_id", returnDataBean.getHouseinfo().getId());
                }
            }
        }
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showShopListView(Shop mShopList, boolean hasMore) {
        mHouseListView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);

        mFooterView.setVisibility(View.VISIBLE);
        mLoadFailLayout.setVisibility(View.GONE);
        // isFirst is set true here and cleared only when this response carries rows. An empty
        // response therefore leaves the scroll listener hiding the list.
        isFirst = true;
        if (mLoadingImage.isPlaying()) {
            mLoadingImage.pause();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A refresh or retry clears the old rows before the new first page is added.
        if (isRefresh) {
            mList.clear();
            mShopListAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        this.hasMore = hasMore;

        // Non-empty rows are added to the list. Data with an empty row list changes nothing, while
        // missing data clears the list.
        if (mShopList != null && mShopList.getData() != null) {
            if (mShopList.getData().getReturn_data() != null && mShopList.getData().getReturn_data().size() > 0) {
                isFirst = false;
                mList.addAll(mShopList.getData().getReturn_data());
                mShopListAdapter.notifyDataSetChanged();
            }
        } else {
            mList.clear();
            mShopListAdapter.notifyDataSetChanged();
        }

        // The footer shows the spinner when another page exists and the end marker otherwise.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }
        // Clearing isLoading lets the scroll listener request the next page.
        isLoading = false;
    }

    @Override
    public void showShopErrorView(String msg, boolean hasMore) {
        // The flags are reset even when msg is empty, but the views are then left as they were.
        isLoading = false;
        isRefresh = false;
        if (!StringUtils.isEmpty(msg)) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);

            mLoadingLayout.setVisibility(View.GONE);
            // If rows are already shown, a failure, such as one for a next page, keeps the list.
            // If there are none, it shows the failure layout with its retry button.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                // Retry brings back the loading layout and repeats the last query, replacing the
                // rows.
                if (mLoadingLayout.getVisibility() == View.GONE) {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mLoadFailLayout.setVisibility(View.GONE);
                }
                isRefresh = true;
                mPresenter.subscribe();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

}
