/*
 * Searches shops by keyword and shows the results in a paged list whose footer shows either a
 * loading row or an empty row. Typing, the IME search key and the search button all start a fresh
 * search through the presenter, and scrolling to the end asks for the next page. Three flags link
 * these callbacks to showShopRetrieveGetResultView: isRefresh chooses whether a result replaces or
 * extends the list, hasMore allows further paging, and hasLoad allows only one load-more request
 * at a time. Tapping a row opens ShopDetailsActivity or ShopButtDetailsActivity, chosen by the
 * row's is_inviter value.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopretrieve;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopRetrieveContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRetrieve;
import io.dcloud.H58E8B8B4.presenter.mine.ShopRetrievePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店信息找回B端
 */
@SuppressWarnings("ALL")
public class ShopRetrieveActivity extends BaseActivity implements ShopRetrieveContract.View,
        ShopRetrieveAdapter.OnItemClickListener {

    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rcy_shopRetrieve_list)
    RecyclerView mRetrieveListView;
    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;
    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;

    private ShopRetrieveAdapter mAdapter;
    private ShopRetrieveContract.Presenter mPresenter;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    /**
     * hasMore comes from the last page result; hasLoad is true while a load-more is pending and is
     * reset by a status-0 result or a network error; isRefresh is set before a fresh search and
     * cleared once its data is applied.
     */
    private boolean hasMore = false;
    private boolean hasLoad = false;
    private boolean isRefresh = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_retrieve;
    }

    @Override
    public void initView() {
        mAdapter = new ShopRetrieveAdapter(new ArrayList<ShopRetrieve>(), this);

        mRetrieveListView.setLayoutManager(new LinearLayoutManager(this));
        mRetrieveListView.setItemAnimator(new DefaultItemAnimator());
        mRetrieveListView.setAdapter(mAdapter);

        // Inflated without a parent and given to the adapter as its footer; both footer rows stay
        // hidden until a result or a load-more request shows one.
        mFooterView = LayoutInflater.from(ShopRetrieveActivity.this)
                .inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);

        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mPresenter = new ShopRetrievePresenter(this);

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
                // Any change that leaves text calls unSubscribe and then starts a new search with
                // isRefresh set, so its result replaces the list.
                if (!StringUtils.isEmpty(s + "")) {
                    isRefresh = true;
                    mClearLayout.setVisibility(View.VISIBLE);
                    // The label chosen here is what onClick later reads to decide between
                    // searching and closing.
                    mSearchBtn.setText(getString(R.string.client_search));

                    mPresenter.unSubscribe();
                    mPresenter.getShopRetrieveList("" + mSearchEt.getText());
                } else {
                    // Emptied text calls unSubscribe, empties the list and hides both footer rows.
                    mPresenter.unSubscribe();

                    mClearLayout.setVisibility(View.GONE);
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }

            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search action is consumed by returning true; other editor actions get
                // default handling. Empty text shows a toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty("" + mSearchEt.getText())) {
                        isRefresh = true;
                        mPresenter.getShopRetrieveList("" + mSearchEt.getText());
                    } else {
                        ToastUtils.showShort(ShopRetrieveActivity.this, "请输入有效关键字");
                    }
                    return true;
                }
                return false;
            }
        });
        mRetrieveListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only downward scrolls are checked. Example: 5 children shown from position 16 of
                // 21 items gives 5 + 16 = 21 >= 21, so the next page is asked for if hasMore is
                // true and hasLoad is false.
                if (manager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();

                    if (hasMore && !hasLoad && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        if (!StringUtils.isEmpty("" + mSearchEt.getText())) {
                            // hasLoad is set before the request, so later scroll events cannot
                            // start another load-more until a result or a network error resets it.
                            hasLoad = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreRetrieveList("" + mSearchEt.getText());
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_clear_layout, R.id.tv_search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_clear_layout:
                // setText("") also fires afterTextChanged with empty text, which calls
                // unSubscribe, sets the cancel label and hides the footer rows.
                mSearchEt.setText("");
                mAdapter.emptyAdapter();
                mClearLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_search_btn:
                // Acts on the button's current label. Exactly "搜索" searches and "取消" closes the
                // screen. This search sets isRefresh, so its result replaces the list.
                if ("搜索".equals("" + mSearchBtn.getText())) {
                    isRefresh = true;
                    mPresenter.getShopRetrieveList("" + mSearchEt.getText());
                } else if ("取消".equals("" + mSearchBtn.getText())) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Resetting hasLoad lets a later scroll retry the page that failed.
        super.showNetErrorView(msg);
        hasLoad = false;
    }

    @Override
    public void showShopRetrieveGetResultView(ResponseT<List<ShopRetrieve>> responseT, int page) {
        // Paging compares page with getTotal(): page 2 of total 3 keeps hasMore true and shows the
        // loading row, while page 3 of 3 sets it false and shows the empty row.
        if (responseT.getStatus() == 0) {
            // An empty page stops paging, and on a refresh it also empties the list.
            if (responseT.getData() != null && responseT.getData().size() > 0) {
                if (page < responseT.getTotal()) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                if (isRefresh) {
                    mAdapter.refreshAdapter(responseT.getData());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(responseT.getData());
                }

                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            } else {
                hasMore = false;
                if (isRefresh) {
                    mAdapter.emptyAdapter();
                    isRefresh = false;
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            hasLoad = false;
        } else {
            // A non-zero status empties the list and stops paging, whether the request was a fresh
            // search or a load-more.
            mAdapter.emptyAdapter();
            hasMore = false;
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(ShopRetrieveActivity.this, responseT.getMsg() + "");
        }
    }

    @Override
    public void onItemClick(ShopRetrieve shopRetrieve) {
        // Rows without an id are ignored. An is_inviter of "0" or an empty one opens
        // ShopDetailsActivity, "1" opens ShopButtDetailsActivity, and any other value does
        // nothing.
        if (StringUtils.isEmpty(shopRetrieve.getId())) {
            return;
        }

        if (!StringUtils.isEmpty(shopRetrieve.getIs_inviter())) {
            //0 普通店铺、1 邀请店铺
            switch (shopRetrieve.getIs_inviter()) {
                case "0"://门店信息,点击跳转详情页面
                    ShopDetailsActivity.start(this, shopRetrieve.getId());
                    break;
                case "1"://点击对接店,进入门店关联门店
                    ShopButtDetailsActivity.start(this, shopRetrieve.getId());
                    break;
            }
        } else {
            ShopDetailsActivity.start(this, shopRetrieve.getId());
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Needs no extras; the list stays empty until text is entered.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShopRetrieveActivity.class);
        activity.startActivity(intent);
    }
}
