/*
 * Collects a housing report form and submits it through the presenter: chosen houses, customers,
 * people count, travel mode, departure date and time, start point and remarks. initView builds the
 * lists, dialogs and presenter, and initData reads the default house from the intent and asks the
 * presenter for report data. That data comes back through refreshReportView, which fills the house
 * grid and the bus stations. Pressing report runs the customer adapter's check and then
 * checkRequestData, which also builds the joined house ids and departure time that postViewData
 * sends. The result arrives in showReportResultView or showNetErrorView, and both hide the
 * progress HUD.
 */
package io.dcloud.H58E8B8B4.ui.house.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.house.ReportContract;
import io.dcloud.H58E8B8B4.event.RefreshReportEvent;
import io.dcloud.H58E8B8B4.model.entity.HouseResponse;
import io.dcloud.H58E8B8B4.model.entity.ReportResponse;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.presenter.house.ReportPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.adapter.ReportHousesAdapter;
import io.dcloud.H58E8B8B4.ui.house.dialog.ReportDateFragmentDialog;
import io.dcloud.H58E8B8B4.ui.house.dialog.ReportSuccessDialog;
import io.dcloud.H58E8B8B4.ui.house.dialog.ReportTimeFragmentDialog;
import io.dcloud.H58E8B8B4.ui.mine.MineWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房屋 报备
 * ReportActivity
 */
public class ReportActivity extends BaseActivity implements ReportContract.View {

    /**
     * Intent extra keys written by start and launchIntent; the two house keys are read in
     * initData, and HOUSE_TYPE is read in initView.
     */
    public static final String DEFAULT_HOUSE_ID = "default_house_id";
    public static final String DEFAULT_HOUSE_NAME = "default_house";
    private static final String HOUSE_TYPE ="house_type";

    /**
     * Stays null unless the intent carries a non-empty house type; it is passed to the presenter
     * and sent as house_type.
     */
    private String houseType;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rcy_client_list)
    RecyclerView mClientListView;
    @BindView(R.id.tv_num)
    TextView mPeopleNumTv;
    // 报备楼盘 pull  down
    @BindView(R.id.imgBtn_pull)
    ImageButton mPullDown;
    @BindView(R.id.rcy_house_list)
    RecyclerView mHouseListView;
    @BindView(R.id.tv_banche)
    TextView mBanChe;//班车
    @BindView(R.id.tv_zijia)
    TextView mZiJia;//自驾
    @BindView(R.id.ll_report_location)
    LinearLayout mLocationLayout;
    @BindView(R.id.ll_report_num)
    LinearLayout mNumLayout;
    @BindView(R.id.tv_location)
    EditText mLocation;
    @BindView(R.id.tv_report_date)
    TextView mDate;
    @BindView(R.id.tv_report_time)
    TextView mTime;
    @BindView(R.id.cb_checkbox)
    CheckBox mCheckBox;//同意规则条款
    @BindView(R.id.edit_beizhu)
    EditText mBeiZhu;

    /**
     * Number of travellers; the minus button never takes it below 1, and the add button has no
     * upper bound.
     */
    private int mPeopleNum = 1;
    /**
     * Whether the house grid is currently expanded; toggled by the pull layout together with the
     * arrow icon.
     */
    private boolean mIsPull = false;

    private ReportTimeFragmentDialog mTimeDialog;
    private ReportDateFragmentDialog mDateDialog;

    private ReportContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;

    private ReportHousesAdapter mHouseAdapter;
    private List<ReportResponse.HouseBean> mHouses;
    private ReportClientAdapter mReportClientAdapter;
    // 报备时间
    private int mTimeSelectPosition = -1;
    /**
     * Filled by refreshReportView and null until report data arrives.
     */
    private List<ReportResponse.BusStationBean> mHouseStations;
    // 出发时间
    private String mDateTime;
    /**
     * "1" means self drive and "2" means shuttle bus; it is set to "1" in initData and switched by
     * the two traffic buttons.
     */
    private String mTrafficType;
    /**
     * Comma-joined ids of the selected houses, built by checkRequestData and sent as house_ids.
     */
    private String mHouseString;

    private String mDefaultHouse;
    private String mDefaultHouseId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_house_report_main;
    }

    @Override
    public void initView() {
        if (getIntent().hasExtra(HOUSE_TYPE)){
            String housetype = getIntent().getStringExtra(HOUSE_TYPE);
            if (housetype!=null && housetype.length()>0){
                houseType = housetype;
            }
        }
        mTitle.setText(getString(R.string.report_add_report));
        mCheckBox.setChecked(true);
        // 出发时间
        mDate.setText("" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));

        // Created after houseType is read so that the presenter receives the intent's value.
        mPresenter = new ReportPresenter(this,houseType);
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);

        // 报备楼盘
        mHouseListView.setLayoutManager(new GridLayoutManager(this, 2){
            // Both scroll directions are disabled so the grid lays out all its items inside the
            // page instead of scrolling on its own.
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mHouseAdapter = new ReportHousesAdapter(new ArrayList<ReportResponse.HouseBean>());
        mHouseListView.setAdapter(mHouseAdapter);

        // 客户信息
        mClientListView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mClientListView.setHasFixedSize(true);
        List<ReportClientBean> clients = new ArrayList<>();
        // The form starts with one customer entry preset to male with eyeState true.
        ReportClientBean clientBean = new ReportClientBean.Builder().sex("男").eyeState(true).build();
        clients.add(clientBean);
        mReportClientAdapter = new ReportClientAdapter(clients, this);
        mClientListView.setAdapter(mReportClientAdapter);

        // 报备日期
        mDateDialog = ReportDateFragmentDialog.newInstance();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().hasExtra(DEFAULT_HOUSE_NAME)) {
            mDefaultHouse = getIntent().getStringExtra(DEFAULT_HOUSE_NAME);
        }
        if (getIntent().hasExtra(DEFAULT_HOUSE_ID)) {
            mDefaultHouseId = getIntent().getStringExtra(DEFAULT_HOUSE_ID);
        }

        LogUtils.e("defalut_house", mDefaultHouse + "  " + mDefaultHouseId);

        // Data arrives later in refreshReportView, so the default house fields above must be set
        // before this call.
        mPresenter.getReportData();

        // 出发类型
        mTrafficType = "1";
    }

    @Override
    public void refreshReportView(HouseResponse<ReportResponse> houseResponse) {
        if (houseResponse != null) {
            mHouses = houseResponse.getData().getHouse();
            mHouseStations = houseResponse.getData().getBus_station();

            // 设置默认选种楼盘
            if (mHouses.size() > 0) {
                // With a default house, each house is checked only if its title equals that name
                // and is unchecked otherwise; for example, default A over titles A and B leaves A
                // checked and B unchecked. With no default, the server's states are kept.
                for (ReportResponse.HouseBean bean : mHouses) {
                    if (!StringUtils.isEmpty(mDefaultHouse)) {
                        if (bean.getTitle().equals(mDefaultHouse)) {
                            bean.setChecked(true);
                        } else {
                            bean.setChecked(false);
                        }
                    }
                }
                // Refreshed only for a non-empty list, so an empty result leaves the previous grid
                // contents shown.
                mHouseAdapter.refreshAdapter(mHouses);
            }
        }
    }

    @Override
    public void showReportResultView(Response responseData) {
        // The HUD is hidden before the status check so that it closes on both success and failure.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (responseData != null) {
            ToastUtils.showShort(this, responseData.getMsg());
            // Status 0 counts as success; any other status only shows the server message.
            if (responseData.getStatus() == 0) {
                // 更新我的报备
                RxBus.getInstance().post(new RefreshReportEvent(true));
                // On success, listeners are told through RxBus to refresh report lists, then a
                // dialog is shown whose close button finishes this activity.
                ReportSuccessDialog successDialog = ReportSuccessDialog.newInstance();
                successDialog.setDialogCallback(new ReportSuccessDialog.DialogCallback() {
                    @Override
                    public void showCloseClick() {
                        finish();
                    }

                    @Override
                    public void showRuleLinkView() {
                        // 跳转到规则说明
                        MineWebActivity.startForRedRule(ReportActivity.this, "0");
                    }
                });
                successDialog.show(getSupportFragmentManager(), "report_success");
            }
        }
    }

    @Override
    public void showNetErrorView(String message) {
        // Also hides the HUD that the report button showed, so a network error does not leave it
        // on screen.
        super.showNetErrorView(message);
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @OnClick({R.id.rly_minus, R.id.rly_add, R.id.tv_guize,
            R.id.btn_report, R.id.tv_report_date,
            R.id.tv_report_time, R.id.rly_pull_layout, R.id.tv_banche, R.id.tv_zijia, R.id.rly_back})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rly_back:
                finish();
                break;

            // Decrement stops at 1, so 2 becomes 1 and 1 stays 1; the label is rewritten either
            // way.
            case R.id.rly_minus:
                // 减 1
                if (mPeopleNum > 1) {
                    mPeopleNum--;
                }
                mPeopleNumTv.setText("" + mPeopleNum);
                break;
            case R.id.rly_add:
                // 加 1
                mPeopleNum++;
                mPeopleNumTv.setText("" + mPeopleNum);
                break;
            case R.id.tv_guize:
                // 跳转到说明页面
                Intent ruleIntent = new Intent();
                ruleIntent.setClass(ReportActivity.this, MineWebActivity.class);
                ruleIntent.putExtra("web_which", "gui_ze");
                startActivity(ruleIntent);
                break;
            case R.id.btn_report:
                // The customer list is checked before the form, and both must pass; the HUD is
                // shown only after the network check, so an offline attempt never leaves it
                // spinning.
                if (mReportClientAdapter.checkRequestData() && checkRequestData()) {
                    if (!NetWorkUtil.isNetConnected(this)) {
                        ToastUtils.showShort(this, getString(R.string.net_not_connected));
                        return;
                    }
                    if (mProgressHud != null) {
                        mProgressHud.show();
                    }
                    postViewData();
                }
                break;
            case R.id.tv_report_date:
                // 出发时间
                mDateDialog.show(getSupportFragmentManager(), null);
                // The callback only updates the date label, which checkRequestData later joins
                // with the time label.
                mDateDialog.setDateSelectCallback(new
                                                          ReportDateFragmentDialog.DateSelectCallback() {
                                                              @Override
                                                              public void dateSelect(String date) {
                                                                  mDate.setText(date);
                                                              }
                                                          });
                break;
            case R.id.tv_report_time:
                // 报备时间
                refreshTimeView(mHouseStations);
                break;
            case R.id.rly_pull_layout:
                // 楼盘展开布局
                if (!mIsPull) {
                    // 下拉
                    mHouseListView.setVisibility(View.VISIBLE);
                    mPullDown.setImageResource(R.drawable.ic_report_push);
                    mIsPull = true;
                } else {
                    // 上拉
                    mHouseListView.setVisibility(View.GONE);
                    mPullDown.setImageResource(R.drawable.ic_report_pull);
                    mIsPull = false;
                }
                break;
            // Shuttle mode shows the start point and people count rows, and it makes the start
            // point required in checkRequestData.
            case R.id.tv_banche:
                mTrafficType = "2";
                mLocationLayout.setVisibility(View.VISIBLE);
                mNumLayout.setVisibility(View.VISIBLE);
                mBanChe.setTextColor(ContextCompat.getColor(this, R.color.font_house_white));
                mZiJia.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
                mBanChe.setBackgroundResource(R.drawable.house_report_banche_select);
                mZiJia.setBackgroundResource(R.drawable.house_report_zijia_unselect);
                break;
            // Self drive hides those rows, though postViewData still sends their values.
            case R.id.tv_zijia:
                mTrafficType = "1";
                mLocationLayout.setVisibility(View.GONE);
                mNumLayout.setVisibility(View.GONE);
                mBanChe.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
                mZiJia.setTextColor(ContextCompat.getColor(this, R.color.font_house_white));
                mBanChe.setBackgroundResource(R.drawable.house_report_banche_unselect);
                mZiJia.setBackgroundResource(R.drawable.house_report_zijia_select);
                break;
            default:
                break;
        }
    }

    // 刷新时间选择 view
    private void refreshTimeView(List<ReportResponse.BusStationBean> busStations) {
        // The options are rebuilt from the start_time array resource each time the dialog opens.
        ArrayList<String> startTimes = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.start_time);
        for (int i = 0; i < strings.length; i++) {
            startTimes.add(strings[i]);
        }

        // Both traffic types build the same dialog, seeded with the last selected position.
        if (mTrafficType.equals("1")) {
            // 自驾
            mTimeDialog = ReportTimeFragmentDialog.newInstance(startTimes, mTimeSelectPosition);
        } else if (mTrafficType.equals("2")) {
            // 班车
            mTimeDialog = ReportTimeFragmentDialog.newInstance(startTimes, mTimeSelectPosition);
        }
        mTimeDialog.show(getSupportFragmentManager(), null);
        // Records the chosen position and writes the time label, which checkRequestData requires
        // to be non-empty.
        mTimeDialog.setTimeClickListener(new ReportTimeFragmentDialog.TimeClickCallback() {
            @Override
            public void timeClick(int position, String startTime) {
                mTimeSelectPosition = position;
                mTime.setText(startTime);
            }
        });

    }

    private boolean checkRequestData() {
        // 组合出发时间
        mDateTime = mDate.getText() + " " + mTime.getText();
        // Checks run in this order: houses, start point (shuttle only), time, then the rule
        // checkbox. The first failure shows a toast and returns false.
        if (mHouseAdapter.getSelectHouses() == null) {
            ToastUtils.showShort(this, "请选择报备楼盘");
            return false;
        }
        if (mTrafficType.equals("2") && StringUtils.isEmpty(mLocation.getText() + "")) {
            ToastUtils.showShort(this, "请输入出发地点");
            return false;
        }
        if (StringUtils.isEmpty(mTime.getText() + "")) {
            ToastUtils.showShort(this, "请选择出发时间");
            return false;
        }
        if (!mCheckBox.isChecked()) {
            ToastUtils.showShort(this, "请确定是否阅读规则说明");
            return false;
        }

        StringBuilder builder = new StringBuilder();
        // A single selected house gives its id alone. Several are joined starting from the second
        // and ending with the first, so ids A, B, C give "B,C,A". None gives an empty string.
        if (mHouseAdapter.getSelectHouses().size() == 1) {
            mHouseString = mHouseAdapter.getSelectHouses().get(0).getId();
        } else if (mHouseAdapter.getSelectHouses().size() != 0) {
            for (int i = 1; i < mHouseAdapter.getSelectHouses().size(); i++) {
                builder.append(mHouseAdapter.getSelectHouses().get(i).getId()).append(",");
            }
            mHouseString = builder.append(mHouseAdapter.getSelectHouses().get(0).getId()).toString();
        } else {
            mHouseString = "";
        }
        LogUtils.e("houseIdString", mHouseString);
        LogUtils.e("dateTime", mDateTime);
        return true;
    }

    private void postViewData() {
        // house_ids and go_off come from the last successful checkRequestData, so that check must
        // run before this method.
        Map<String, Object> requestMap = new HashMap<>();
        try {
            String token = UserInfoUtils.getUserToken(this);
            requestMap.put("customers", mReportClientAdapter.getClientJsonArray());
            requestMap.put("house_ids", mHouseString);
            requestMap.put("go_off", mDateTime);
            // The token entry is left out when no token is stored.
            if (token != null)
                requestMap.put("token", token);
            // 单个客户性别
            requestMap.put("sex", "男");
            requestMap.put("content", mBeiZhu.getText()+"");
            requestMap.put("renshuo", mPeopleNum);
            requestMap.put("vehicle", mTrafficType);
            requestMap.put("idcardno", "");
            requestMap.put("platforminfo", "android");
            requestMap.put("starting_point", mLocation.getText() + "");
            requestMap.put("app_type",0);
            requestMap.put("house_type",houseType);
            // 日志中不输出 token
            Map<String, Object> logMap = new HashMap<>(requestMap);
            logMap.remove("token");
            LogUtils.e("requestMap", "" + logMap);
            mPresenter.applyReport(requestMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter so pending results no longer reach this destroyed view.
        mPresenter.unSubscribe();
    }

    /**
     * Does not pass HOUSE_TYPE, so houseType stays null for activities started this way.
     */
    public static void start(Context context, String houseTitle, String houseId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(DEFAULT_HOUSE_ID, houseId);
        intent.putExtra(DEFAULT_HOUSE_NAME, houseTitle);
        context.startActivity(intent);
    }

    /**
     * Returns the intent instead of starting it, so the caller chooses how to launch it; unlike
     * start, it also carries the house type.
     */
    public static Intent launchIntent(Context context, String dhName, String dhId,String houseType) {
        Intent launch = new Intent(context, ReportActivity.class);
        launch.putExtra(ReportActivity.DEFAULT_HOUSE_ID, dhId);
        launch.putExtra(ReportActivity.DEFAULT_HOUSE_NAME, dhName);
        launch.putExtra(HOUSE_TYPE,houseType);
        return launch;
    }
}
