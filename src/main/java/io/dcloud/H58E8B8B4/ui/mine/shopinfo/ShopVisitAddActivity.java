/*
 * Collects a shop-visit form (manager phone and name, shop and branch names, a chosen shop
 * address, a detail address, follow-up notes and exactly two photos) and submits it with the
 * device's current position through ShopVisitAddPresenter. A Baidu LocationClient started in
 * initView reports fixes to MyLocationListener, which stores the coordinates and posts either the
 * address text or a failure code to MyHandler; MyHandler forwards these to this activity's
 * handleMessage. The shop address comes back from ShopLocationSearchActivity as a
 * RefreshShopAddressEvent on RxBus. Typing an 11-character phone number triggers a registration
 * check that sets mHasRegister, and applyShopVisit checks every field in turn before sending the
 * request.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.MapDistanceUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopVisitAddContract;
import io.dcloud.H58E8B8B4.event.RefreshShopAddressEvent;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.presenter.mine.ShopVisitAddPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.common.listener.PerfectClickListener;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopLocationSearchActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopSuggestion;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Description: AddShopVisitActivity
 */
public class ShopVisitAddActivity extends BaseActivity implements ShopVisitAddContract.View {

    /**
     * Holds one inflated row per selected photo and is rebuilt from mSelectImages by
     * updateImageLayout.
     */
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.et_dianzhang_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_dianzhang_name)
    EditText mDianZhangNameEt;
    @BindView(R.id.et_shop_name)
    EditText mShopNameEt;
    @BindView(R.id.et_fendian_name)
    EditText mFendianNameEt;
    @BindView(R.id.tv_select_city)
    TextView mSelectCityTv;
    @BindView(R.id.tv_select_details)
    TextView mSelectDetailsTv;
    @BindView(R.id.et_shop_details)
    EditText mShopDetailsEt;
    @BindView(R.id.et_genjin_detials)
    EditText mGenJinEt;
    /**
     * Filled only by handleMessage with the located address; applyShopVisit refuses to submit
     * while it is empty.
     */
    @BindView(R.id.tv_location)
    TextView mLocationTv;
    @BindView(R.id.btn_visit_next)
    Button mVisitBtn;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Set only by updateShopAddressView; applyShopVisit reads its coordinates once the address
     * fields pass validation.
     */
    private ShopSuggestion mShopSuggestion;
    /**
     * Both come from RefreshShopAddressEvent; mCityStr is sent as "province" and mDistinctStr as
     * "city".
     */
    private String mCityStr;
    private String mDistinctStr;
    /**
     * Both stay 0.0 until the first non-null location callback, which writes them before its
     * address is posted.
     */
    private double mCurrentLat = 0.0;//获取经纬度
    private double mCurrentLon = 0.0;//获取经纬度
    public LocationClient mLocationClient;
    /**
     * Carries location results from MyLocationListener back to this activity's handleMessage.
     */
    private MyHandler handler;
    private MyLocationListener myListener;
    private LocationFailureFragmentDialog locationFailureFragmentDialog;
    private ShopVisitAddContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    /**
     * True when the last server check reported the phone as already registered; it starts false,
     * so a phone that was never checked does not block submission.
     */
    private boolean mHasRegister;

    /**
     * Photo picker request code; onActivityResult only takes images from results that carry it.
     */
    private static final int REQUEST_CODE_SELECT = 19;
    /**
     * Selected photos; submission needs exactly two, and onClick narrows the picker limit to the
     * slots left.
     */
    private ArrayList<ImageItem> mSelectImages;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_visit_add;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.shop_visit_add_btn));
        mSelectImages = new ArrayList<>();
        mPresenter = new ShopVisitAddPresenter(this);
        mLocationClient = new LocationClient(getApplicationContext());
        myListener = new MyLocationListener();
        // Options and listener are applied before start so the first fix already uses them.
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        handler = new MyHandler(this);
        // handler is assigned before start because every MyLocationListener callback calls
        // handler.obtainMessage.
        mLocationClient.start();
        // Starts the picker at a two-image limit; onClick resets the limit to the remaining count
        // before each pick.
        AppApplication.initImagePicker(false, 2);
        locationFailureFragmentDialog = LocationFailureFragmentDialog.newInstance();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only input of exactly 11 characters starts the check; any other length leaves
                // mHasRegister at the last result.
                if (!TextUtils.isEmpty("" + s) && s.length() == 11) {
                    LogUtils.e("s", "" + s);
                    //验证手机号是否能够注册
                    mPresenter.checkPhoneRegisterState(mPhoneEt.getText().toString(), UserInfoUtils.getUserToken(ShopVisitAddActivity.this));
                }
            }
        });

        mVisitBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new HUD is built on each click but shown only after applyShopVisit passes all
                // checks; the result and error callbacks dismiss it.
                mProgressHud = KProgressHUD.create(ShopVisitAddActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true);
                // With no network, a toast is shown and no field is checked.
                if (!NetWorkUtil.isNetConnected(ShopVisitAddActivity.this)) {
                    ToastUtils.showShort(ShopVisitAddActivity.this, getString(R.string.net_not_connected));
                } else {
                    applyShopVisit();
                }
            }
        });
    }

    @OnClick({R.id.ic_pic_add, R.id.tv_select_city, R.id.tv_select_details, R.id.rly_back, R.id.tv_look_demo})
    public void onClick(View view) {
        switch (view.getId()) {
            //上传图片
            case R.id.ic_pic_add:
                //少于两张才可继续添加照片
                if (mSelectImages != null && mSelectImages.size() >= 2) {
                    ToastUtils.showShort(this, "只能上传两张照片");
                } else {
                    if (mSelectImages != null) {
                        AppApplication.initImagePicker(false, (2 - mSelectImages.size()));
                    }
                    Intent intent = new Intent(ShopVisitAddActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
                break;
            //地址信息
            case R.id.tv_select_city:
            // Both address views open the same search screen; its result comes back as a RxBus
            // event, not through onActivityResult.
            case R.id.tv_select_details:
                ShopLocationSearchActivity.startForShopVisitAdd(this, "add");
                break;
            case R.id.rly_back:
                finish();
                break;
            //查看样例
            case R.id.tv_look_demo:
                ShopPicSampleDialog.newInstance().show(getSupportFragmentManager(), "dialog_sample");
                break;
            default:
                break;
        }
    }

    @Override
    public void showPhoneStateResultView(Response response) {
        // Status 0 clears the flag; any other status sets it and shows the server message.
        if (response.getStatus() == 0) {
            // 0: 手机号可以进行注册  1: 手机已被注册
            mHasRegister = false;
        } else {
            // 0: 手机号可以进行注册  1: 手机已被注册
            mHasRegister = true;
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showShopVisitAddResultView(Response response) {
        // The HUD is dismissed first; on success a toast is shown, the visit record list is opened
        // and this screen is finished.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (response.getStatus() == 0) {
            ToastUtils.showShort(this, "拜访门店成功");
            startActivity(new Intent(this, ShopVisitRecordActivity.class));
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Dismisses the HUD before the base class shows the error.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        super.showNetErrorView(msg);
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Receives every RxBus event but acts only on RefreshShopAddressEvent; the Subscription is
        // returned to BaseActivity.
        return RxBus.getInstance().toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshShopAddressEvent) {
                            RefreshShopAddressEvent event = (RefreshShopAddressEvent) o;
                            updateShopAddressView(event);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 更新门店地址
     *
     * @param event
     */
    private void updateShopAddressView(RefreshShopAddressEvent event) {
        //门店地址
        mShopSuggestion = event.shopSuggestion;
        //市区街道
        mCityStr = event.cityStr;
        mDistinctStr = event.districtStr;

        // Landmark text: key only shows the key, details only shows the details, both show "key
        // (details)", e.g. "Mall (Gate 2)"; if both are empty the view keeps its earlier text.
        if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText(mShopSuggestion.getLocationKey() + "");
        } else if (StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText(mShopSuggestion.getLocationDetails() + "");
        } else if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) && !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
            mSelectDetailsTv.setText(mShopSuggestion.getLocationKey() + " (" + mShopSuggestion.getLocationDetails() + ")");
        }

        // Shows city and district separated by a space, the same pair later sent as province and
        // city.
        mSelectCityTv.setText(mCityStr + " " + mDistinctStr);
    }


    /**
     * 拜访门店
     */
    private void applyShopVisit() {
        // Checks run in form order; the first empty field shows a toast and stops. Appending ""
        // turns the Editable into a String.
        if (StringUtils.isEmpty(mPhoneEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入店长号码");
            return;
        }

        if (StringUtils.isEmpty(mDianZhangNameEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入店长姓名");
            return;
        }

        if (StringUtils.isEmpty(mShopNameEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入门店名称");
            return;
        }

        if (StringUtils.isEmpty(mFendianNameEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入分店名称");
            return;
        }

        // Both address views must hold text, which they receive from updateShopAddressView.
        if (StringUtils.isEmpty(mSelectCityTv.getText() + "") || StringUtils.isEmpty(mSelectDetailsTv.getText() + "")) {
            ToastUtils.showShort(this, "请选择门店地址");
            return;
        }

        if (StringUtils.isEmpty(mShopDetailsEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入详细地址");
            return;
        }

        if (StringUtils.isEmpty(mGenJinEt.getText() + "")) {
            ToastUtils.showShort(this, "请输入拜访跟进");
            return;
        }

        // Empty location text means no fix with an address has been shown yet.
        if (StringUtils.isEmpty(mLocationTv.getText() + "")) {
            ToastUtils.showShort(this, "定位失败，无法拜访");
            return;
        }

        // Blocks a phone number that the last check reported as already registered.
        if (mHasRegister) {
            ToastUtils.showShort(this, "该手机号无法注册");
            return;
        }

        // Exactly two photos are required; one or none stops the submission.
        if (mSelectImages == null || mSelectImages.size() != 2) {
            ToastUtils.showShort(this, "请选择拍照上传两张图片");
            return;
        }

        //展示dialog
        if (mProgressHud != null) {
            // Shown only after every check passes, so a failed check never leaves a spinner on
            // screen.
            mProgressHud.show();
        }

        //提交拜访门店信息
        double distance = MapDistanceUtils.getDistance(mShopSuggestion.getLatitude(), mShopSuggestion.getLongitude(),
                mCurrentLat, mCurrentLon);
        // Distance from the chosen shop's coordinates to the device's current coordinates, sent as
        // "distance".
        LogUtils.e("latLng-distance", distance + "");
        // Keys are the server's field names; the device position goes as longitude, latitude and
        // address, the shop position as shop_longitude and shop_latitude.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("user_id", UserInfoUtils.getUserId(this));
        requestMap.put("usertable", UserInfoUtils.getUserType(this));
        requestMap.put("visitor", UserInfoUtils.getUserPhone2(this));
        requestMap.put("visitor_name", UserInfoUtils.getUserName(this));
        requestMap.put("groupname", UserInfoUtils.getGroupName(this));
        requestMap.put("agentshopname", mShopNameEt.getText().toString());
        requestMap.put("sub_shopname", mFendianNameEt.getText() + "");
        requestMap.put("leader_name", mDianZhangNameEt.getText().toString());
        requestMap.put("leader_phone", mPhoneEt.getText() + "");
        requestMap.put("remarks", mGenJinEt.getText() + "");
        // A fixed version string is sent with every request.
        requestMap.put("version", "4.1.9");
        requestMap.put("province", mCityStr);
        requestMap.put("city", mDistinctStr);
        requestMap.put("landmark", mSelectDetailsTv.getText() + "");
        requestMap.put("address", mLocationTv.getText().toString());
        requestMap.put("longitude", mCurrentLon);
        requestMap.put("latitude", mCurrentLat);
        requestMap.put("shop_address", mShopDetailsEt.getText() + "");
        requestMap.put("shop_longitude", mShopSuggestion.getLongitude());
        requestMap.put("shop_latitude", mShopSuggestion.getLatitude());
        requestMap.put("distance", distance);
        requestMap.put("token", UserInfoUtils.getUserToken(this));
        // Only local file paths are collected here; the presenter receives them alongside the form
        // map.
        ArrayList<String> filePaths = new ArrayList<>();
        for (ImageItem imageItem : mSelectImages) {
            filePaths.add(imageItem.path);
        }
        mPresenter.applyShopVisitAdd(requestMap, filePaths);
        // 日志中不输出token
        Map<String, Object> logMap = new HashMap<>(requestMap);
        logMap.remove("token");
        LogUtils.e("requestMap", logMap + "");
    }

    /**
     * Runs on the thread that created MyHandler in initView; what 0 carries an address string,
     * what 1 signals failure.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //定位成功
            case 0:
                //回显定位
                if (mLocationTv != null) {
                    // The null check covers a message that arrives after the views are gone.
                    mLocationTv.setText(msg.obj + "");
                }
                break;
            //定位失败
            case 1:
                //弹出定位失败提示框
                if (locationFailureFragmentDialog != null) {
                    // The same dialog instance is shown on each failure, with no tag.
                    locationFailureFragmentDialog.show(getSupportFragmentManager(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applied in initView before start; addresses are requested because MyLocationListener
     * forwards a fix only when getAddrStr() is non-null.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy
        );
        //可选，设置定位模式，默认高精度//详细配置LocationMode.Hight_Accuracy: 高精度|LocationMode. Battery_Saving: 低功耗|LocationMode. Device_Sensors: 仅使用设备

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要

        option.setOpenGps(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(false);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIsNeedLocationDescribe(true);
        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        //如果设置其为true，需要与setIsNeedAddress()=true结合使用，否则不会生效

        option.setIsNeedLocationPoiList(true);
        //可选，是否需要周边POI信息，默认为不需要，即参数为false
        //如果设置其为true，需要与setIsNeedAddress()=true结合使用，否则不会生效

        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        mLocationClient.setLocOption(option);
    }


    /**
     * Plain launcher; the screen needs no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopVisitAddActivity.class);
        context.startActivity(starter);
    }

    /**
     * Only result code 1004 is handled, and other codes are ignored; with 1004 but no data or
     * another request code, a "no data" toast is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 图片选择器返回结果
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // New images are appended to those already selected, so the picker limit set in
                // onClick keeps the total at two.
                mSelectImages.addAll(images);
                updateImageLayout();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 更新照片布局
     */
    private void updateImageLayout() {
        // Clears and reinflates every row, so each row's position always matches its index in
        // mSelectImages.
        mContainer.setVisibility(View.VISIBLE);
        mContainer.removeAllViews();
        for (int index = 0; index < mSelectImages.size(); index++) {
            View imageView = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView vIvSelectedImage = imageView.findViewById(R.id.iv_selected_image);
            ImageView vIvDelete = imageView.findViewById(R.id.iv_delete_image);
            // Captured per row; it stays valid because each delete rebuilds all rows.
            final int position = index;
            vIvSelectedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full list at the tapped index so the viewer can start on that
                    // photo.
                    Intent intent = new Intent(ShopVisitAddActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });
            vIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With two photos, deleting index 0 moves the second to index 0; the rebuild
                    // that follows gives it that new position.
                    mSelectImages.remove(position);
                    updateImageLayout();
                }
            });
            // The same color resource is used while loading and on error.
            Glide.with(this)
                    .load(mSelectImages.get(index).path)
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .crossFade()
                    .into(vIvSelectedImage);
            mContainer.addView(imageView);
        }
    }

    /**
     * 定位接口回调
     *
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result is ignored, so earlier coordinates and text stay in place.
            if (location == null) {
                return;
            }

            // Coordinates are stored for every non-null result, a failed one included, before its
            // type is checked.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            LogUtils.e("latLng-current", mCurrentLat + "-" + mCurrentLon);

            //61             GPS定位结果，GPS定位成功
            //161            网络定位结果，网络定位成功
            //66             离线定位结果
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS, network and offline fixes share one path: the address is posted as what 0,
                // and only if it is non-null.
                if (location.getAddrStr() != null) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = location.getAddrStr();
                    handler.sendMessage(message);
                }
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                if (location.getAddrStr() != null) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = location.getAddrStr();
                    handler.sendMessage(message);
                }
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                if (location.getAddrStr() != null) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = location.getAddrStr();
                    handler.sendMessage(message);
                }
            } else {
                // Any other location type counts as failure and is posted as what 1, which shows
                // the failure dialog.
                Log.e("location", "定位失败");
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


    /**
     * Static, and holding the activity only weakly, so queued messages do not keep a destroyed
     * activity alive; once the activity is collected, messages are dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                ((ShopVisitAddActivity) activity).handleMessage(msg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed and the location client is unhooked and stopped before
        // super, so no callback reaches a finished screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

}
