/*
 * Shows a paged, pull-to-refresh client list filtered by a status tab and, for two of the tabs, by
 * a date. A header of eight status tabs and a footer with a loading row and an end-of-list row are
 * attached to the adapter. Tapping a tab stores its status code in mStatus, highlights it and asks
 * the presenter to reload, and the presenter answers through showClientListView. The isRefresh
 * flag decides whether that answer replaces mClientList or extends it, while hasMore and isLoading
 * gate the scroll-triggered load-more. initView must run before initData, because initData wires
 * listeners onto header views that initView inflates and then clicks the first tab to start the
 * first load.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.jasonxu.fuju.library.util.TimeUtils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.contract.client.ClientContract;
import io.dcloud.H58E8B8B4.event.RefreshReportEvent;
import io.dcloud.H58E8B8B4.model.entity.Client;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.presenter.client.ClientPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 功能描述：客户管理Fragment
 */
public class ClientFragment extends BaseFragment implements ClientContract.View,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ClientListAdapter.ClientListClickListener{

    /**
     * Created in initView with status "0", which matches the tab initData clicks first; every
     * load, refresh and re-report goes through it, and onDestroy unsubscribes it.
     */
    private ClientContract.Presenter mPresenter;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.rly_search)
    RelativeLayout mSearchLayout;
    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mClientListView;
    // HeaderView
    private View mHeaderView;
    /**
     * Click targets of the eight status tabs in the header; onClick tells them apart by view id.
     */
    private LinearLayout mBaoBeiLayout;
    private LinearLayout mDaiKanLayout;
    private LinearLayout mRenGouLayout;
    private LinearLayout mQinYueLayout;
    private LinearLayout mDaiQinYongLayout;
    private LinearLayout mYiJieYongLayout;
    private LinearLayout mJieYongZhongLaout;
    private LinearLayout mTuiKuanLayout;

    /**
     * Background rows of the same eight tabs; resetStatusView paints all of them white and onClick
     * then paints only the chosen one with bg_house, so a single tab looks selected.
     */
    private RelativeLayout mBaoBeiLayout2;
    private RelativeLayout mDaiKanLayout2;
    private RelativeLayout mRenGouLayout2;
    private RelativeLayout mQinYueLayout2;
    private RelativeLayout mDaiQinYongLayout2;
    private RelativeLayout mYiJieYongLayout2;
    private RelativeLayout mJieYongZhongLaout2;
    private RelativeLayout mTuiKuanLayout2;

    // FooterView
    private View mFooterView;
    private RelativeLayout mLoadingView; // 上拉加载界面
    private RelativeLayout mEmptyView; // 无更多数据界面
    private TextView mEmptyTipTv; // hasMore=false时提示

    /**
     * Year-month-day picker built once in initSelectDateDialog; the date picked in it becomes the
     * date filter for the current status.
     */
    private TimePickerView mSelectTimeView;
    @BindView(R.id.tv_date_select)
    TextView mDateSlectTv;

    /**
     * The adapter is constructed with this same list, so it is cleared and appended in place and
     * is never reassigned after initView.
     */
    private List<Client> mClientList;
    private ClientListAdapter mAdapter;
    /**
     * Status code of the selected tab; it is sent to the presenter, passed to the adapter on every
     * result and handed to the search screen, and stays null until initData clicks the first tab.
     */
    private String mStatus;

    /**
     * Copied from the latest result; while it is false the scroll listener never requests another
     * page.
     */
    private boolean hasMore = false;
    /**
     * Set before any reload so that the next showClientListView clears the old rows before adding
     * the new ones; cleared once that has happened.
     */
    private boolean isRefresh = false;
    /**
     * True from a load-more request until a result or network error arrives, so repeated scroll
     * events do not request the same page twice.
     */
    private boolean isLoading = false;

    public static ClientFragment newInstance(){
        ClientFragment clientFragment  = new ClientFragment();
        return clientFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_client_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mDateSlectTv.setOnClickListener(this);
        mSearchLayout.setOnClickListener(this);
        // mBaoBeiLayout and the other header tabs are assigned in initView; they are still null if
        // this runs first.
        mBaoBeiLayout.setOnClickListener(this);
        mDaiKanLayout.setOnClickListener(this);
        mRenGouLayout.setOnClickListener(this);
        mQinYueLayout.setOnClickListener(this);
        mDaiQinYongLayout.setOnClickListener(this);
        mYiJieYongLayout.setOnClickListener(this);
        mJieYongZhongLaout.setOnClickListener(this);
        mTuiKuanLayout.setOnClickListener(this);

        // Requests the next page when the user scrolls towards the end of the list.
        mClientListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls (positive dy) count, so upward scrolls never trigger a
                    // load.
                    if (dy > 0) {
                        // 标识正在向下滑动
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                        if(hasMore && !isLoading) {
                            // The last visible position has reached the item count: for example,
                            // 10 visible children starting at position 25 with 35 items gives 35
                            // >= 35 and loads more, while with 40 items it keeps waiting.
                            if (visibleItemCount +  firstVisibleItem >= totalItemCount) {

                                // 滑动到底部加载数据
                                isLoading = true;
                                // isLoading was set just before this call, so further scroll
                                // events are ignored until showClientListView or showNetErrorView
                                // resets it.
                                mPresenter.loadMoreClientList();
                            }
                        }
                    }
                }
            }
        });

        // Simulated tap on the first tab, which sets mStatus to "0", highlights that tab, shows
        // the date field and starts the first load through the presenter.
        mBaoBeiLayout.performClick();
    }

    @Override
    public void initView(View root) {
        mTitle.setText(getString(R.string.client));
        mSearchLayout.setVisibility(View.VISIBLE);
        mBackLayout.setVisibility(View.GONE);
        mPresenter = new ClientPresenter(this, "0", getActivity());
        mClientList = new ArrayList<>();
        // The adapter keeps mClientList itself and reports row clicks back through this fragment's
        // ClientListAdapter.ClientListClickListener methods.
        mAdapter = new ClientListAdapter(mClientList, this, getActivity());
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),
                R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mClientListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mClientListView.setAdapter(mAdapter);

        // initHeaderView
        mHeaderView = LayoutInflater.from(getActivity())
                .inflate(R.layout.listitem_client_list_top_view, null);
        // The header is inflated without a parent and handed to the adapter below, so its views
        // are looked up here rather than through the bound fields.
        mBaoBeiLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_baobei);
        mDaiKanLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_daikan);
        mRenGouLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_rengou);
        mQinYueLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_qianyue);
        mDaiQinYongLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_daiqingyong);
        mYiJieYongLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_yijieyong);
        mJieYongZhongLaout = (LinearLayout)mHeaderView.findViewById(R.id.ll_jieyongzhong);
        mTuiKuanLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_tuikuan);

        mBaoBeiLayout2 = (RelativeLayout)mHeaderView.findViewById(R.id.rly_baobei);
        mDaiKanLayout2 = (RelativeLayout)mHeaderView.findViewById(R.id.rly_daikan);
        mRenGouLayout2 = (RelativeLayout)mHeaderView.findViewById(R.id.rly_rengou);
        mQinYueLayout2 = (RelativeLayout)mHeaderView.findViewById(R.id.rly_qianyue);
        mDaiQinYongLayout2 = (RelativeLayout)mHeaderView.findViewById(R.id.rly_daiqingyong);
        mYiJieYongLayout2 = (RelativeLayout)mHeaderView.findViewById(R.id.rly_yijieyong);
        mJieYongZhongLaout2 = (RelativeLayout)mHeaderView.findViewById(R.id.rly_jieyongzhong);
        mTuiKuanLayout2 = (RelativeLayout) mHeaderView.findViewById(R.id.rly_tuikuan);

        // initFooterView
        mFooterView = LayoutInflater.from(getActivity())
                .inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        // The end-of-list row gets its gray tip text once here; showClientListView only toggles
        // its visibility.
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // Header and footer are given to the adapter only after their child views are looked up,
        // and initData later clicks into this header.
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setFooterView(mFooterView);

        // The picker is built here so that it already exists when the date field is first tapped.
        initSelectDateDialog();
    }

    /**
     * Dispatches the date field, the search button and the eight status tabs by view id; any other
     * id falls through and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date_select: // 日期选择
                // Resets the picker to today on each opening instead of keeping the last pick.
                mSelectTimeView.setDate(Calendar.getInstance());
                mSelectTimeView.show();
                break;
            case R.id.rly_search: // 搜索
                Intent intent = new Intent(getActivity(), ClientSearchActivity.class);
                // The current status code goes to the search screen as the "status" extra.
                intent.putExtra("status", mStatus);
                startActivity(intent);
                break;
            // Every tab case uses the same order: clear all highlights, set the date field's
            // visibility, store the code, highlight its row, show the spinner, mark a refresh,
            // then ask the presenter with an empty date so any earlier date filter is dropped. Ids
            // map to codes as ll_baobei "0", ll_daikan "4", ll_rengou "2", ll_qianyue "3",
            // ll_daiqingyong "5", ll_yijieyong "10", ll_jieyongzhong "6", ll_tuikuan "11".
            case R.id.ll_baobei:
                resetStatusView();
                // Only the "0" and "4" tabs show the date field, and its text goes back to the
                // placeholder because the date is cleared below.
                mDateSlectTv.setVisibility(View.VISIBLE);
                mDateSlectTv.setText(getString(R.string.client_date_select));
                mStatus = "0";
                mBaoBeiLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house));
                mSwipeRefreshLayout.setRefreshing(true);
                // isRefresh must be set before the presenter call so that the result replaces the
                // previous tab's rows instead of being appended to them.
                isRefresh = true;
                mPresenter.updateSearchStatus("0", "");
                break;
            case R.id.ll_daikan:
                resetStatusView();
                mDateSlectTv.setVisibility(View.VISIBLE);
                mDateSlectTv.setText(getString(R.string.client_date_select));
                mStatus = "4";
                mDaiKanLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house));
                mSwipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                mPresenter.updateSearchStatus("4", "");
                break;
            case R.id.ll_rengou:
                resetStatusView();
                // The date field is hidden for this tab and the ones after it, and they always
                // query with an empty date.
                mDateSlectTv.setVisibility(View.GONE);
                mStatus = "2";
                mRenGouLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house));
                mSwipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                mPresenter.updateSearchStatus("2", "");
                break;
            case R.id.ll_qianyue:
                resetStatusView();
                mDateSlectTv.setVisibility(View.GONE);
                mStatus = "3";
                mQinYueLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house));
                mSwipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                mPresenter.updateSearchStatus("3", "");
                break;
            case R.id.ll_daiqingyong:
                resetStatusView();
                mDateSlectTv.setVisibility(View.GONE);
                mStatus = "5";
                mDaiQinYongLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house));
                mSwipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                mPresenter.updateSearchStatus("5", "");
                break;
            case R.id.ll_yijieyong:
                resetStatusView();
                mDateSlectTv.setVisibility(View.GONE);
                mStatus = "10";
                mYiJieYongLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house));
                mSwipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                mPresenter.updateSearchStatus("10", "");
                break;
            case R.id.ll_jieyongzhong:
                resetStatusView();
                mDateSlectTv.setVisibility(View.GONE);
                mStatus = "6";
                mJieYongZhongLaout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house));
                mSwipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                mPresenter.updateSearchStatus("6", "");
                break;
            case R.id.ll_tuikuan:
                resetStatusView();
                mDateSlectTv.setVisibility(View.GONE);
                mStatus = "11";
                mTuiKuanLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house));
                mSwipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                mPresenter.updateSearchStatus("11", "");
                break;
            default:
                break;
        }
    }

    // 重置状态背景颜色
    private void resetStatusView(){
        mBaoBeiLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_white));
        mDaiKanLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_white));
        mRenGouLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_white));
        mQinYueLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_white));
        mDaiQinYongLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_white));
        mYiJieYongLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_white));
        mJieYongZhongLaout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_white));
        mTuiKuanLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.font_house_white));
    }

    /**
     * 选择时间
     */
    private void initSelectDateDialog() {

        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1990, 0, 1) is 1 January 1990 and (2050, 11, 31) is
        // 31 December 2050; these two values bound the range the wheels can select.
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);

        mSelectTimeView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Turns the spinner on unless it is already spinning and marks a refresh, so the
                // filtered result replaces the current rows.
                if(!mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                isRefresh = true;
                mDateSlectTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                // The filter is read back from the text view, so the presenter receives exactly
                // the yyyy-MM-dd text shown to the user, paired with the current status.
                mPresenter.updateSearchStatus(mStatus, mDateSlectTv.getText().toString());
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消") // 取消按钮文字
                .setSubmitText("确定") // 确认按钮文字
                .setContentSize(18)// 滚轮文字大小
                .setTitleSize(20)// 标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)// 是否循环滚动
                .setTitleColor(ContextCompat.getColor(getActivity(),
                        R.color.font_house_black))// 标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getActivity(),
                        R.color.font_house_red))// 确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(),
                        R.color.font_house_red))// 取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(getActivity(),
                        R.color.bg_house2))// 标题背景颜色
                .setBgColor(ContextCompat.getColor(getActivity(),
                        R.color.font_house_white))// 滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(getActivity(),
                        R.color.font_house_black))// 设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(getActivity(),
                        R.color.font_house_gray))// 设置没有被选中项的颜文字色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(false)// 是否显示为对话框样式
                .build();
    }

    /**
     * Reached from pull-to-refresh and from the report event; subscribe is asked to reload without
     * being passed a status or a date, and isRefresh makes the result replace the list.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.subscribe();
    }

    /**
     * Presenter callback for both first pages and load-more pages.
     */
    @Override
    public void showClientListView(List<Client> clientList, boolean hasMore) {
        // Stops the spinner whether the request came from a tab, the date picker, pull-to-refresh
        // or a report event.
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A pending refresh empties the list first, so a new tab or date shows only its own rows;
        // a load-more result skips this step and is appended.
        if(isRefresh){
            mClientList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        this.hasMore = hasMore;
        // The adapter is told the current status on every result, including empty ones.
        mAdapter.updateClientStatus(mStatus);
        // A null or empty page adds nothing but still notifies, so a list that was just cleared is
        // redrawn as empty.
        if(clientList != null && clientList.size() > 0){
            mClientList.addAll(clientList);
            mAdapter.notifyDataSetChanged();
        }else{
            mAdapter.notifyDataSetChanged();
        }

        // While more pages exist the footer shows the loading row, otherwise the end-of-list tip;
        // the two are never visible together after this.
        if(hasMore){
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        }else{
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Re-enables the scroll listener's load-more trigger.
        isLoading = false;
    }

    /**
     * Unlocks load-more after a failed request; when there is a message it also stops the spinner
     * and hides both footer rows, while an empty message leaves them as they were.
     */
    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        isLoading = false;
        if(!StringUtils.isEmpty(errorMsg)){
            if(mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }

    }

    /**
     * After the base class handles the invalid token, stops the spinner and hides both footer
     * rows.
     */
    @Override
    public void showTokenInvalidView(String msg, int status, String type) {
        super.showTokenInvalidView(msg, status, type);
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Shows the server message for a re-report, and only a status of 0 updates the row at position
     * in the adapter.
     */
    @Override
    public void showAgainReportView(Response response, int position) {
        ToastUtils.showShort(getActivity(), response.getMsg());
        if(response.getStatus() == 0) {
            mAdapter.refreshAgainReportState(position);
        }
    }

    /**
     * Opens the client's web view page, passing the page key "client_details", the house type and
     * the client id as extras; position is not used.
     */
    @Override
    public void clientClick(Client client, int position) {
        Intent intent = new Intent(getActivity(), ClientWebViewActivity.class);
        intent.putExtra("web_which", "client_details");
        intent.putExtra("houseType", client.getHouse_type());
        intent.putExtra("id", client.getId());
        startActivity(intent);
    }

    /**
     * Opens the phone panel only when the client has a non-empty phone number; otherwise the tap
     * does nothing.
     */
    @Override
    public void phoneCallClick(Client client, int position) {
        if(!StringUtils.isEmpty(client.getPhone())) {
            PhoneUtil.startPanel(getActivity(), client.getPhone());
        }
    }

    /**
     * Passes the row position along with the id so that showAgainReportView can update that same
     * row.
     */
    @Override
    public void againReportClick(Client client, int position) {
        mPresenter.againReport(client.getId(), position);
    }

    /**
     * Listens on the app-wide bus and handles events on the main thread; events of any other type
     * are ignored.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // On a RefreshReportEvent the date filter is cleared in the presenter and
                        // on screen before onRefresh reloads; mStatus and the tab highlight are
                        // left as they are.
                        if (o instanceof RefreshReportEvent){
                            // 报备后清空日期条件并刷新列表
                            mPresenter.updateSearchDate("");
                            mDateSlectTv.setText(getString(R.string.client_date_select));
                            onRefresh();
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Releases the presenter's subscriptions after the base class has done its own cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}
