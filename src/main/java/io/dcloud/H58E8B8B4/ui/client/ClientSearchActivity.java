/*
 * Searches clients by keyword under a chosen condition and shows the results in a paged list with
 * pull-to-refresh. The activity builds the list, its footer and a ClientSearchPresenter. It
 * forwards keyword searches, condition picks, refreshes and load-more requests to the presenter,
 * which answers through the ClientSearchContract.View callbacks. Results are appended to
 * mClientList, so each new search or refresh clears the list first. hasMore and isLoading, set
 * from the presenter's answers, gate the scroll-triggered load-more, and the footer shows either a
 * loading bar or an empty notice.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.DisplayUtil;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.contract.client.ClientSearchContract;
import io.dcloud.H58E8B8B4.model.entity.Client;
import io.dcloud.H58E8B8B4.presenter.client.ClientSearchPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户搜索
 */
public class ClientSearchActivity extends BaseActivity implements ClientSearchContract.View, SwipeRefreshLayout.OnRefreshListener, ClientSearchListAdapter.ClientListClickListener {

    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;
    @BindView(R.id.edit_search_keyWords)
    EditText mKeyWordsEt;
    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.rcy_client_list)
    RecyclerView mClientListView;

    /**
     * Choices for the condition popup, read from the client_search string array in initData.
     */
    private List<String> mConditionList;
    /**
     * 客户状态
     */
    private String mStatus;

    private PopupWindow mPopupWindow;

    /**
     * Set by the last showClientListView; true lets scrolling to the end request another page.
     */
    private boolean hasMore;
    /**
     * True from a load-more request until the presenter reports a result, a network error or an
     * invalid token, which keeps one page request in flight at a time.
     */
    private boolean isLoading = false;

    /**
     * 底部加载更多数据提示布局
     */
    private View mFooterView;
    /**
     * 底部加载ProgressBar
     */
    private RelativeLayout mLoadingView;
    /**
     * 底部加载无数据空白布局
     */
    private RelativeLayout mEmptyView;

    private ClientSearchListAdapter mAdapter;
    private List<Client> mClientList;
    private ClientSearchContract.Presenter mPresenter;

    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_search_main;
    }

    @Override
    public void initView() {
        mClientList = new ArrayList<>();
        // The activity is both the context and the click listener; the adapter holds mClientList
        // itself, so later clear and addAll calls change what it shows once it is notified.
        mAdapter = new ClientSearchListAdapter(mClientList, this, this);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mClientListView.setLayoutManager(linearLayoutManager);

        mClientListView.setAdapter(mAdapter);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        //默认无数据 隐藏加载提示view
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Both footer sections start hidden; showClientListView shows one of them after each
        // answer.
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a status extra, mStatus stays null and is passed to the presenter as is.
        if (getIntent().hasExtra("status")) {
            mStatus = getIntent().getStringExtra("status");
        }

        mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_search));
        // The presenter starts with whatever condition text the layout shows; later picks go
        // through updateSearchCondition.
        mPresenter = new ClientSearchPresenter(this, "" + mSearchConditionTv.getText(), mStatus);

        mKeyWordsEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button doubles as cancel: any text, even spaces, labels it search, and an
                // empty field labels it cancel, which searchClientByKeyWord reads to choose
                // between searching and closing.
                if (!StringUtils.isEmpty("" + s)) {
                    mSearchBtn.setText(getString(R.string.client_search));
                } else {
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                }
            }
        });

        mKeyWordsEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same validation and request as the search
                // button and returns true to consume the action; other actions are left to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    if (StringUtils.isEmpty("" + mKeyWordsEt.getText()) || mKeyWordsEt.getText().toString().trim().length() == 0) {
                        ToastUtils.showShort(ClientSearchActivity.this, "请输入搜索有效关键字");
                    } else {
                        // The spinner is shown and the old results are cleared before the request,
                        // because showClientListView appends rather than replaces.
                        mSwipeRefreshLayout.setRefreshing(true);
                        mClientList.clear();
                        mAdapter.notifyDataSetChanged();
                        mPresenter.updateSearchKeyWord(mKeyWordsEt.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        mClientListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls are checked, so a zero dy never requests a page.
                    if (dy > 0) {
                        // lastVisibleItem holds the count of attached child views; added to the
                        // first visible position, it reaches the item count when the last item is
                        // on screen. With 20 items, 6 children and first visible position 14, 6 +
                        // 14 = 20 triggers a load.
                        int lastVisibleItem = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        // 判断是否滚动到底部
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading && (lastVisibleItem + lastVisibleItemPosition) >= totalItemCount) {

                            // Set before the request so further scroll events cannot fire a
                            // duplicate load.
                            isLoading = true;
                            mPresenter.loadMoreClientList();
                        }
                    }
                }
            }

        });

    }

    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_btn:
                // Searches or closes, depending on the button's current label.
                searchClientByKeyWord();
                break;
            case R.id.tv_search_condition:
                showPopDialog(mConditionList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh starts over: the results are cleared, the footer is hidden, and the list is
        // reloaded through the presenter's subscribe.
        mClientList.clear();
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mPresenter.subscribe();
    }

    @Override
    public void showClientListView(List<Client> list, boolean hasMore) {

        // Handles both first pages and load-more pages: the refresh spinner is stopped if it is
        // running, and the new rows are appended.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        this.hasMore = hasMore;
        if (list != null && list.size() > 0) {
            mClientList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // When hasMore is true, the loading bar stays at the end of the list as the prompt for the
        // next page; otherwise the empty notice marks the end.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Reset last so the next scroll can request another page.
        isLoading = false;
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        isLoading = false;
        // With an empty message, the spinner and footer are left as they were; isLoading is reset
        // either way.
        if (!StringUtils.isEmpty(msg)) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyKeyWordView() {
        // Only stops the spinner; the cleared list and hidden footer stay as they were set before
        // the search.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showTokenInvalidView(String message, int errorCode, String event) {
        super.showTokenInvalidView(message, errorCode, event);
        isLoading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void clientClick(Client client, int position) {
        //客户处理 进入客户详情页
        Intent intent = new Intent(this, ClientWebViewActivity.class);
        // The details page is chosen by the web_which extra and identified by the client id.
        intent.putExtra("web_which", "client_details");
        intent.putExtra("id", client.getId());
        startActivity(intent);
    }

    @Override
    public void phoneCallClick(Client client, int position) {
        // Tapping a client that has no phone number does nothing.
        if (!StringUtils.isEmpty(client.getPhone())) {
            PhoneUtil.startPanel(this, client.getPhone());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions when the activity ends.
        mPresenter.unSubscribe();
    }

    /**
     * 通过关键字搜索客户
     */
    private void searchClientByKeyWord() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        // The label set by the text watcher decides the action: search when there is text,
        // otherwise close the activity. Keywords made only of spaces are rejected with a toast.
        if (mSearchBtn.getText().toString().equals(getString(R.string.client_search))) {
            if (StringUtils.isEmpty("" + mKeyWordsEt.getText()) || mKeyWordsEt.getText().toString().trim().length() == 0) {
                ToastUtils.showShort(this, "请输入搜索有效关键字");
            } else {
                mSwipeRefreshLayout.setRefreshing(true);
                mClientList.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.updateSearchKeyWord(mKeyWordsEt.getText().toString());
            }
        } else {
            finish();
        }
    }

    /**
     * 显示弹窗
     *
     * @param list 条件列表
     */
    private void showPopDialog(List<String> list) {

        // Each call inflates a new list and adapter, but the PopupWindow is created only on the
        // first call, with that call's view, and is reused afterwards.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcy_pop);
        LinearLayoutManager conditionLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(conditionLayoutManager);

        PopUpConditionAdapter popAdapter = new PopUpConditionAdapter(list, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String condition, int position) {
                // A pick updates both the label and the presenter; no search is started here.
                mSearchConditionTv.setText(condition);
                mPresenter.updateSearchCondition(condition);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        recyclerView.setAdapter(popAdapter);

        view.setFocusable(true);
        //设置可触
        view.setFocusableInTouchMode(true);
        if (mPopupWindow == null) {
            // Fixed 120 dp width with content height; the transparent background is set once,
            // together with the window.
            mPopupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 120f), ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent));
            mPopupWindow.setBackgroundDrawable(dw);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Shown below the condition label, shifted 20 dp to the left.
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20f), 0);
    }

}
