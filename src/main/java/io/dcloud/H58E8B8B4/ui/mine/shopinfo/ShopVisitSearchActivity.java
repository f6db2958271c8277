/*
 * Lets the user search shops by keyword and pick one to visit. Results are paged and shown through
 * a ShopSearchAdapter, with a footer that shows either a loading row or an end row. Each edit of
 * the search box, or a press of the search key, asks the presenter for the first page, and
 * scrolling down to the bottom asks for the next page; the presenter answers through
 * showSearchShopResultView. Three flags tie this together: isRefresh tells a first page from a
 * later one, hasMore records whether more pages exist, and hasLoad blocks a second page request
 * while one is outstanding.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopVisitSearchContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopSearch;
import io.dcloud.H58E8B8B4.presenter.mine.ShopVisitSearchPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopVisitSearchActivity extends BaseActivity implements ShopVisitSearchContract.View, ShopSearchAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rcy_search_list)
    RecyclerView mSearchListView;
    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;
    private ShopSearchAdapter mAdapter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    private ShopVisitSearchContract.Presenter mPresenter;
    /**
     * Set by comparing the last result's page with the total; scroll paging is tried only while it
     * is true.
     */
    private boolean hasMore = false;
    /**
     * True from the moment a next-page request is sent until a status-0 result or a network error
     * arrives, so repeated scroll events send only one request.
     */
    private boolean hasLoad = false;
    /**
     * Set before each new-keyword query. A non-empty result that arrives while it is true goes to
     * refreshAdapter and clears the flag; results that arrive while it is false are appended.
     */
    private boolean isRefresh = false;
    @BindView(R.id.tv_empty_tip)
    TextView mEmptyTipTv;
    @BindView(R.id.ll_search_empty)
    LinearLayout mSearchEmptyLayout;
    @BindView(R.id.btn_add_visit)
    Button mVisitAddBtn;
    @BindView(R.id.ll_add_bottom)
    LinearLayout mBottomLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopVisitSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the intent without starting it, for callers that start it themselves.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, ShopVisitSearchActivity.class);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_visit_search;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.shop_visit_title));
        mRightTv.setText(getString(R.string.shop_visit_record));
        mAdapter = new ShopSearchAdapter(new ArrayList<ShopSearch>(), this);
        mSearchListView.setLayoutManager(new LinearLayoutManager(this));
        mSearchListView.setItemAnimator(new DefaultItemAnimator());
        mSearchListView.setAdapter(mAdapter);
        // The footer is inflated without a parent and handed to the adapter; its loading and end
        // sub-views start hidden and are toggled later by result handling.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Created last, after the adapter and the footer exist, since its results update both.
        mPresenter = new ShopVisitSearchPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change that leaves the box non-empty first unsubscribes the presenter, then
                // starts a fresh first-page search with the whole current text and the user's
                // token.
                if (!StringUtils.isEmpty(s + "")) {
                    isRefresh=true;
                    mClearLayout.setVisibility(View.VISIBLE);
                    mPresenter.unSubscribe();
                    mPresenter.getShopSearchList(mSearchEt.getText().toString(), UserInfoUtils.getUserToken(ShopVisitSearchActivity.this));
                } else {
                    // An emptied box clears the results and hides the clear button and both footer
                    // states instead of searching.
                    mPresenter.unSubscribe();
                    mClearLayout.setVisibility(View.GONE);
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed and returns true; other editor actions return
                // false. An empty box shows a toast instead of a query, and unlike the text
                // watcher this path does not call unSubscribe.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(mSearchEt.getText() + "")) {
                        isRefresh=true;
                        mPresenter.getShopSearchList(mSearchEt.getText().toString(), UserInfoUtils.getUserToken(ShopVisitSearchActivity.this));
                    } else {
                        ToastUtils.showShort(ShopVisitSearchActivity.this, "请输入有效关键字");
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                //向下滑动时判断是否已滑到列表底部
                if (manager instanceof LinearLayoutManager && dy > 0) {
                    // Paging is checked only on downward scrolls with a linear layout manager.
                    int firstVisibleItemPosition = 0;
                    //当前可见item的数量
                    int visibleItemCount = manager.getChildCount();
                    //item总数
                    int totalItemCount = manager.getItemCount();
                    //当前显示的第一个item的position
                    firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    // The bottom is reached when the visible count plus the first visible index
                    // covers the total; for example, 6 visible from index 14 with 20 items gives
                    // 20 >= 20, so the next page is requested.
                    if (hasMore && !hasLoad && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        if (!StringUtils.isEmpty(mSearchEt.getText() + "")) {
                            // The flag is set before the request, so later scroll events skip it
                            // until a result or an error resets it.
                            hasLoad = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreShopSearchList(mSearchEt.getText().toString(), UserInfoUtils.getUserToken(ShopVisitSearchActivity.this));
                        }
                    }
                }
            }
        });
    }

    /**
     * A failed request also frees the paging guard, so scrolling can retry.
     */
    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        hasLoad = false;
    }

    /**
     * page is the page number just returned. Status 0 means success; any other status is shown as
     * an error with the response message.
     */
    @Override
    public void showSearchShopResultView(ResponseT<List<ShopSearch>> response, int page) {
        if (response.getStatus() == 0) {
            if (response.getData() != null && response.getData().size() > 0) {
                mSearchListView.setVisibility(View.VISIBLE);
                mVisitAddBtn.setVisibility(View.VISIBLE);
                mEmptyTipTv.setVisibility(View.VISIBLE);
                mSearchEmptyLayout.setVisibility(View.GONE);
                // For example, page 2 of 5 keeps hasMore true, while page 5 of 5 sets it false and
                // the footer switches to its end row.
                if (page < response.getTotal()) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // A first page replaces the list and clears isRefresh; a later page is appended.
                if(isRefresh){
                    mAdapter.refreshAdapter(response.getData());
                    isRefresh=false;
                }else{
                    mAdapter.loadMoreAdapter(response.getData());
                }
                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            } else {
                // Status 0 with no data hides the list and shows the empty layout and add-visit
                // button. isRefresh stays set, so the next non-empty result still replaces the
                // list.
                mAdapter.emptyAdapter();
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyTipTv.setVisibility(View.GONE);
                mVisitAddBtn.setVisibility(View.VISIBLE);
                mSearchEmptyLayout.setVisibility(View.VISIBLE);
                mSearchListView.setVisibility(View.GONE);
            }
            // Cleared on status 0 here and on a network error, so scrolling can request a page again.
            hasLoad = false;
        } else {
            // On an error status the list is cleared and hidden, hasMore turns off so scrolling
            // stops paging, and the message is shown as a toast.
            mAdapter.emptyAdapter();
            hasMore = false;
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            mEmptyTipTv.setVisibility(View.GONE);
            mVisitAddBtn.setVisibility(View.VISIBLE);
            mSearchEmptyLayout.setVisibility(View.VISIBLE);
            mSearchListView.setVisibility(View.GONE);
            ToastUtils.showShort(this, response.getMsg() + "");
        }
    }

    @Override
    public void onItemClick(ShopSearch searchShop) {
        // A shop without a phone number cannot be opened, since the phone is the only value passed
        // to the visit screen.
        if (StringUtils.isEmpty(searchShop.getPhone())) {
            ToastUtils.showShort(this, "未找到该门店详情，无法拜访门店");
            return;
        }
        ShopVisitActivity.startForShopVisitSearch(this, searchShop.getPhone());
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Back closes the screen, the right title item opens the visit record list, the clear icon
     * empties the search, and the add button opens the add-visit screen.
     */
    @OnClick({R.id.rly_back, R.id.rly_right, R.id.rly_clear_layout, R.id.btn_add_visit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                ShopVisitRecordActivity.start(this);
                break;
            case R.id.rly_clear_layout:
                // Setting empty text fires the text watcher, whose empty branch also unsubscribes
                // the presenter, clears the adapter and hides the footer states; the two lines
                // below repeat part of that.
                mSearchEt.setText("");
                mAdapter.emptyAdapter();
                mClearLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_add_visit:
                ShopVisitAddActivity.start(this);
                break;
        }
    }
}
