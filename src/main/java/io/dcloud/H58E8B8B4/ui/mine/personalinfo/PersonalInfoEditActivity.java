/*
 * Edits one piece of the user's shop or personal data in a single screen, with the mode picked by
 * the "start_form" extra that the static launchers at the end of the file set. initView reads that
 * mode once to choose the title, the labels and which of the three input layouts is visible, and
 * handleSubmit reads it again to choose the validation and the presenter call. Each submit shows
 * the spinner and calls the presenter after 350 ms. The presenter answers through the show*View
 * callbacks, which hide the spinner, toast the server message and, on status 0, post
 * RefreshPersonalInfoEvent and close the screen. Location data arrives separately: tapping the
 * city or details text opens ShopLocationSearchActivity, whose result comes back as a
 * RefreshShopAddressEvent on RxBus and fills mShopSuggestion, mCityStr and mDistinctStr, which the
 * location submit then sends.
 */
package io.dcloud.H58E8B8B4.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.PersonalInfoEditContract;
import io.dcloud.H58E8B8B4.event.RefreshPersonalInfoEvent;
import io.dcloud.H58E8B8B4.event.RefreshShopAddressEvent;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.presenter.mine.PersonalInfoEditPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.dialog.ScaleFragmentDialog;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopLocationSearchActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopSuggestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @Description 编辑页面 UI层处理
 */
public class PersonalInfoEditActivity extends BaseActivity implements PersonalInfoEditContract.View {

    /**
     * The view fields below are assigned by PersonalInfoEditActivity_ViewBinding and set back to
     * null when it unbinds.
     */
    @BindView(R.id.tv_title)//标题
            TextView mTitleTv;
    @BindView(R.id.tv_bind_store)//输入框右部提示文本
            TextView mStoreTipTv;
    @BindView(R.id.edit_id)//输入内容
            EditText mContentEdit;
    @BindView(R.id.ll_shop_location)//店铺地址布局父布局
            LinearLayout mShopLocationLayout;
    @BindView(R.id.ll_shop_bindId)//输入布局
            LinearLayout mShopBindLayout;
    @BindView(R.id.ll_shop_scale)//店铺规模布局父布局
            LinearLayout mShopScaleLayout;
    @BindView(R.id.tv_size_select)//选择店铺规模
            TextView mScaleTv;
    @BindView(R.id.tv_select_details)//地址详情
            TextView mSelectDetailsTv;
    @BindView(R.id.tv_select_city)//城市区域
            TextView mSelectCityTv;

    /**
     * Shop id extra, put on the Intent only by the location, details and scale launchers and read
     * again when those modes submit.
     */
    private static final String EXTRA_KEY_SHOP_ID = "shop_id";
    //启动页面的标识符
    private static final String EXTRA_KEY_START_FROM = "start_form";
    //手机编辑
    private static final String EXTRA_VALUE_PHONE_EDIT = "phone_edit";
    //小组编辑
    private static final String EXTRA_VALUE_GROUP_EDIT = "group_edit";
    //店铺ID编辑
    private static final String EXTRA_VALUE_SHOP_EDIT = "shop_edit";
    //店铺详情地址编辑
    private static final String EXTRA_VALUE_DETAILS_EDIT = "details_edit";
    //店铺地址编辑
    private static final String EXTRA_VALUE_LOCATION_EDIT = "location_edit";
    //店铺规模编辑
    private static final String EXTRA_VALUE_SCALE_EDIT = "scale_edit";
    /**
     * Created in initData, and used by onClick and by every delayed submit runnable.
     */
    private PersonalInfoEditContract.Presenter mPresenter;
    /**
     * Set as cancellable, so the user can dismiss it by hand while a request is still running, and
     * hideProgressLoading then does nothing.
     */
    private KProgressHUD mProgressHud;
    //店铺地址信息实体
    private ShopSuggestion mShopSuggestion;
    //店铺地址信息变量
    private String mCityStr, mDistinctStr;
    /**
     * Built lazily on the first successful scale list response and reused after that, so later
     * responses keep the list it was first built with.
     */
    private ScaleFragmentDialog mScaleFragmentDialog;

    /**
     * If the mode extra is missing, nothing here runs and all three layouts keep the visibility
     * set in the layout XML.
     */
    @Override public void initView() {
        //根据不同的启动方式显示不同的界面
        if (getIntent().hasExtra(EXTRA_KEY_START_FROM)) {
            // Default arrangement for the text modes: only the text input row is shown. The
            // location and scale cases below swap that row for their own layout.
            mShopLocationLayout.setVisibility(View.GONE);
            mShopScaleLayout.setVisibility(View.GONE);
            mShopBindLayout.setVisibility(View.VISIBLE);
            switch (getIntent().getStringExtra(EXTRA_KEY_START_FROM)) {
                case EXTRA_VALUE_PHONE_EDIT:
                    mTitleTv.setText(getString(R.string.personal_phone_bind));
                    mStoreTipTv.setText(getString(R.string.personal_phone));
                    mContentEdit.setHint(getString(R.string.personal_phone_tip));
                    break;
                case EXTRA_VALUE_GROUP_EDIT:
                    mTitleTv.setText(getString(R.string.personal_xiaozu_tip));
                    mStoreTipTv.setText(getString(R.string.personal_bind_xiaozu));
                    mContentEdit.setHint(getString(R.string.personal_bind_xiaozu_tip));
                    break;
                case EXTRA_VALUE_SHOP_EDIT:
                    mTitleTv.setText(getString(R.string.personal_mendian_tip));
                    mStoreTipTv.setText(getString(R.string.personal_bind_mendian_id));
                    mContentEdit.setHint(getString(R.string.personal_bind_mendian_tip));
                    break;
                case EXTRA_VALUE_DETAILS_EDIT:
                    mTitleTv.setText(getString(R.string.mine_details_dizhi));
                    mStoreTipTv.setText(getString(R.string.mine_details_dizhi));
                    mContentEdit.setHint(getString(R.string.mine_details_dizhi_hint));
                    break;
                case EXTRA_VALUE_LOCATION_EDIT:
                    mShopLocationLayout.setVisibility(View.VISIBLE);
                    mShopBindLayout.setVisibility(View.GONE);
                    mTitleTv.setText(getString(R.string.mine_location_dizhi));
                    mStoreTipTv.setText(getString(R.string.mine_location_dizhi));
                    break;
                case EXTRA_VALUE_SCALE_EDIT:
                    mShopScaleLayout.setVisibility(View.VISIBLE);
                    mShopBindLayout.setVisibility(View.GONE);
                    mTitleTv.setText(getString(R.string.mine_mendian_size));
                    break;
            }
        }
    }

    /**
     * Builds the presenter with this view as its callback target, before any click can reach
     * mPresenter.
     */
    @Override public void initData(Bundle savedInstanceState) {
        mPresenter = new PersonalInfoEditPresenter(this);
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    /**
     * Listens to the app-wide RxBus and reacts only to RefreshShopAddressEvent, which is how the
     * chosen address reaches this screen. All other event types pass through unhandled.
     */
    @Override protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override public void call(Object event) {
                        if (event instanceof RefreshShopAddressEvent) {
                            updateShopAddressView((RefreshShopAddressEvent) event);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Click routing for the five views that the ViewBinding class wires to this method.
     */
    @OnClick({R.id.rly_back, R.id.btn_submit, R.id.tv_select_city, R.id.tv_select_details, R.id.tv_size_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_submit://提交
                handleSubmit();
                break;
            case R.id.tv_select_city://跳转到店铺位置搜索
            case R.id.tv_select_details:
                // The city text and the details text both open the same search screen with
                // "update". Its answer arrives later through subscriptionEvents, not as an
                // activity result.
                ShopLocationSearchActivity.startForUpdatePersonalInfo(this, "update");
                break;
            case R.id.tv_size_select://获取店铺规模
                // Only asks for the list. The dialog opens in showGetScaleListResultView once the
                // presenter replies.
                mPresenter.getScaleList();
                break;
        }
    }

    //显示更新我的店铺信息的结果
    @Override public void showUpdateBindShopResultView(Response response) {
        hideProgressLoading();
        // Prefixing with "" turns the message into a String before the toast, so a null message
        // shows as the text "null".
        ToastUtils.showShort(this, "" + response.getMsg());
        if (response.getStatus() == 0) {
            //发送刷新广播
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("mine_refresh"));
            //发送刷新事件
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        }
    }

    //显示更新店铺位置的结果
    @Override public void showUpdateShopLocationView(Response response) {
        // Result of updateShopLocation. It does the same as the details and scale callbacks: hide
        // the spinner, toast, and on status 0 refresh and close.
        hideProgressLoading();
        ToastUtils.showShort(this, response.getMsg());
        if (response.getStatus() == 0) {
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        }
    }

    //显示更新店铺详情的结果
    @Override public void showUpdateShopAddressView(Response response) {
        hideProgressLoading();
        ToastUtils.showShort(this, response.getMsg());
        if (response.getStatus() == 0) {
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        }
    }

    /**
     * Also hides the spinner, so a failed request does not leave it spinning over the form.
     */
    @Override public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        hideProgressLoading();
    }

    //显示更新店铺规模的结果
    @Override public void showUpdateShopScaleView(Response response) {
        hideProgressLoading();
        ToastUtils.showShort(this, response.getMsg());
        if (response.getStatus() == 0) {
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        }
    }

    //显示获取店铺规模的结果
    @Override public void showGetScaleListResultView(ResponseT<List<String>> scaleResponse) {
        if (scaleResponse.getStatus() == 0) {
            if (mScaleFragmentDialog == null) {
                // The cast needs getData() to actually be an ArrayList, because newInstance takes
                // ArrayList<String>.
                mScaleFragmentDialog = ScaleFragmentDialog.newInstance((ArrayList<String>) scaleResponse.getData());
            }
            //显示规模选择Dialog
            mScaleFragmentDialog.show(getSupportFragmentManager(), "scale_dialog");
            // The callback is set again on each show. The chosen item only changes the label, and
            // handleSubmit later reads that label as the scale value.
            mScaleFragmentDialog.setDialogCallback(new ScaleFragmentDialog.DialogCallback() {
                @Override public void onItemClick(String item, int index) {
                        mScaleTv.setText(item);
                }
            });
        } else {
            ToastUtils.showShort(this, scaleResponse.getMsg());
        }
    }

    @Override public int getResLayoutId() {
        return R.layout.activity_mine_personal_stores;
    }

    /**
     * Stores the picked address for the location submit and shows it. The details line gets the
     * key alone, the details alone, or "key (details)" when both are present, e.g. key "Mall",
     * details "Gate 2" gives "Mall (Gate 2)". When both are empty, the previous text stays.
     */
    private void updateShopAddressView(RefreshShopAddressEvent event) {
        mShopSuggestion = event.shopSuggestion;
        mCityStr = event.cityStr;
        mDistinctStr = event.districtStr;
        if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText("" + mShopSuggestion.getLocationKey());
        } else if (StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText("" + mShopSuggestion.getLocationDetails());
        } else if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText(mShopSuggestion.getLocationKey() + " (" + mShopSuggestion.getLocationDetails() + ")");
        }
        // City and district are joined with one space, e.g. "CityA" and "DistB" give "CityA
        // DistB".
        mSelectCityTv.setText(mCityStr + " " + mDistinctStr);
    }

    //展示进度条
    private void showProgressLoading() {
        // Guards the window before initData has created the HUD.
        if (mProgressHud != null) {
            mProgressHud.show();
        }
    }

    //隐藏进度条
    private void hideProgressLoading() {
        // Dismisses only a HUD that is showing, so calling this twice, or after the user cancels
        // it, is harmless.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    //提交所有更改数据
    private void handleSubmit() {
        //根据不同的启动方式修改我的不同信息
        if (getIntent().hasExtra(EXTRA_KEY_START_FROM)) {
            switch (getIntent().getStringExtra(EXTRA_KEY_START_FROM)) {
                case EXTRA_VALUE_PHONE_EDIT:
                    break;
                case EXTRA_VALUE_GROUP_EDIT:
                    // Empty input shows the mode's hint as a toast and returns before the spinner
                    // or any request.
                    if (TextUtils.isEmpty("" + mContentEdit.getText())) {
                        ToastUtils.showShort(this, getString(R.string.personal_bind_xiaozu_tip));
                        return;
                    }
                    showProgressLoading();
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            // The group and shop id modes send the same request (token plus the
                            // typed text) and differ only in their empty-input toast.
                            mPresenter.updateBindShop(UserInfoUtils.getUserToken(PersonalInfoEditActivity.this), mContentEdit.getText().toString());
                        }
                    }, 350);
                    break;
                case EXTRA_VALUE_SHOP_EDIT:
                    if (TextUtils.isEmpty("" + mContentEdit.getText())) {
                        ToastUtils.showShort(this, getString(R.string.personal_bind_mendian_tip));
                        return;
                    }
                    showProgressLoading();
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            mPresenter.updateBindShop(UserInfoUtils.getUserToken(PersonalInfoEditActivity.this), mContentEdit.getText().toString());
                        }
                    }, 350);
                    break;
                case EXTRA_VALUE_DETAILS_EDIT:
                    if (TextUtils.isEmpty("" + mContentEdit.getText())) {
                        ToastUtils.showShort(this, getString(R.string.mine_details_dizhi_tip));
                        return;
                    }
                    showProgressLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                // The params map is built inside the Runnable, so it holds the
                                // text as it is 350 ms after the click.
                                Map<String, Object> params = new HashMap<>();
                                params.put("address", mContentEdit.getText().toString());//详细地址
                                params.put("id", getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));//店铺ID
                                params.put("token", UserInfoUtils.getUserToken(PersonalInfoEditActivity.this));//用户令牌

                                mPresenter.updateShopAddress(params);
                            }
                        }, 350);
                    break;
                case EXTRA_VALUE_LOCATION_EDIT:
                    // Blocks only when the city text and the details text are both empty. One
                    // filled label is enough to go on.
                    if (TextUtils.isEmpty("" + mSelectCityTv.getText()) && TextUtils.isEmpty("" + mSelectDetailsTv.getText())) {
                        ToastUtils.showShort(this, getString(R.string.personal_shop_details_tip));
                        return;
                    }
                    // mShopSuggestion is set only by a RefreshShopAddressEvent. Before an address
                    // has been picked, the click passes validation but sends nothing and shows no
                    // spinner.
                    if (mShopSuggestion != null) {
                        showProgressLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                Map<String, Object> params = new HashMap<>();
                                params.put("longitude", mShopSuggestion.getLongitude());//经度
                                params.put("latitude", mShopSuggestion.getLatitude());//纬度
                                // The "province" key carries the stored city string, and the
                                // "city" key carries the stored district string.
                                params.put("province", mCityStr);//省份信息
                                params.put("city", mDistinctStr);//市区信息
                                params.put("token", UserInfoUtils.getUserToken(PersonalInfoEditActivity.this));//用户令牌
                                params.put("id", getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));//店铺ID
                                // The landmark is the text on screen, i.e. the key/details string
                                // built in updateShopAddressView.
                                params.put("landmark", mSelectDetailsTv.getText().toString());//地址详情

                                mPresenter.updateShopLocation(params);
                            }
                        }, 350);
                    }
                    break;
                case EXTRA_VALUE_SCALE_EDIT:
                    // Rejects only when the label still holds the placeholder text from
                    // mine_mendian_where_hint. Any other text, including one picked from the
                    // dialog, is sent as the scale.
                    if (!StringUtils.isEmpty("" + mScaleTv.getText()) && mScaleTv.getText().toString().equals(getString(R.string.mine_mendian_where_hint))) {
                        ToastUtils.showShort(this, getString(R.string.mine_scale_empty));
                        return;
                    }

                    showProgressLoading();
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            // The shop id comes from the launch Intent, so this mode must be
                            // started through startForScaleEdit.
                            mPresenter.updateShopScale(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(PersonalInfoEditActivity.this)
                                    , mScaleTv.getText().toString());
                        }
                    }, 350);
                    break;
            }
        }
    }

    /**
     * 1-启动我的手机修改页面
     * @param context
     */
    public static void startForPhoneEdit(Context context) {
        // Phone mode carries no shop id extra.
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_PHONE_EDIT);
        context.startActivity(intent);
    }

    /**
     * 2-启动我的小组ID修改页面
     * @param context
     */
    public static void startForGroupEdit(Context context) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_GROUP_EDIT);
        context.startActivity(intent);
    }

    /**
     * 3-启动我的店铺ID修改页面
     * @param context
     */
    public static void startForShopEdit(Context context) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_SHOP_EDIT);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as startForShopEdit but does not start it, leaving that to the
     * caller.
     */
    public static Intent launchForShopEdit(Context context){
        Intent intent=new Intent(context,PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_SHOP_EDIT);
        return intent;
    }

    /**
     * 4-启动我的店铺地址修改页面
     * @param context
     */
    public static void startForLocationEdit(Context context,String shopId) {
        // Location, details and scale modes all need shopId, because their submits put it into the
        // request as "id" or pass it on.
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_LOCATION_EDIT);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    /**
     * 5-启动我的店铺详细地址信息修改页面
     * @param context
     */
    public static void startForDetailsEdit(Context context,String shopId) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_DETAILS_EDIT);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    /**
     * 6-启动我的店铺规模
     * @param context
     */
    public static void startForScaleEdit(Context context,String shopId) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        intent.putExtra(EXTRA_KEY_START_FROM, EXTRA_VALUE_SCALE_EDIT);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }
}
