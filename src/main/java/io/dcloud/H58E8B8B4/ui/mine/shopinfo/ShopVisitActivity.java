/*
 * Records a visit to a shop. The phone number is either passed in and locked, or typed until it
 * reaches 11 characters. The presenter then looks the shop up, and a Baidu location client
 * supplies the current fix and address. The distance between the fix and the shop is computed
 * directly, or through a geocoder when the shop has no stored coordinates. Confirming validates
 * the form, posts the visit map, uploads up to three photos under the returned visit id, then
 * opens the visit record list. Location callbacks reach the UI only through MyHandler, which
 * forwards them to handleMessage.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.BankUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.MapDistanceUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopVisitContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ApplyShopVisit;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopInfo;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadShopVisitPic;
import io.dcloud.H58E8B8B4.presenter.mine.ShopVisitPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.common.listener.PerfectClickListener;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 拜访门店
 */

public class ShopVisitActivity extends BaseActivity implements ShopVisitContract.View, OnGetGeoCoderResultListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.rly_right)
    RelativeLayout mRightLayout;

    @BindView(R.id.tv_right)
    TextView mRightTv;

    @BindView(R.id.ic_pic_add)
    ImageView mLocationPic;

    @BindView(R.id.edit_phone)
    EditText mPhoneEt;

    @BindView(R.id.tv_dizhang_name)
    TextView mDianZhangNameTv;

    @BindView(R.id.tv_mendian_name)
    TextView mMenDianTv;

    @BindView(R.id.edit_beizhu)
    EditText mBeiZhuEt;

    @BindView(R.id.tv_location)
    TextView mLocationTv;

    @BindView(R.id.btn_visit_confirm)
    Button mConfirmBtn;

    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    @BindView(R.id.tv_select_city)
    TextView mSelectCityTv;

    @BindView(R.id.tv_select_details)
    TextView mSelectDetailsTv;

    @BindView(R.id.tv_shop_details)
    TextView mShopDetailsTv;

    private ShopVisitContract.Presenter mPresenter;
    /**
     * Capped at three entries: onClick refuses a fourth pick, and the picker limit is set to the
     * remaining slots.
     */
    private ArrayList<ImageItem> mSelectImages; //照片数据源
    /**
     * Rebuilt on every confirm click, shown only once validation in postShopVisit passes, and
     * dismissed on every failure or completion path below.
     */
    private KProgressHUD mProgressHud;

    /**
     * Checked in onActivityResult to tell picker results apart from any other activity result.
     */
    private static final int REQUEST_CODE_SELECT = 18;

    /**
     * Only the presence of this key or the next one matters: initData picks its prefill branch by
     * hasExtra, and the start helpers store each key as its own value.
     */
    public static final String EXTRA_KEY_CASE_MANAGER_VISIT = "case_manager_visit";
    public static final String EXTRA_KEY_SHOP_VISIT_SEARCH = "shop_visit_search";

    //跳转扩展key
    public static final String EXTRA_KEY_CASE_MANAGER_PHONE = "case_manager_phone";
    public static final String EXTRA_KEY_CASE_MANAGER_OWNER = "case_manager_owner";
    public static final String EXTRA_KEY_CASE_MANAGER_NAME = "case_manager_name";
    public static final String EXTRA_KEY_SHOP_SEARCH_PHONE = "shop_search_phone";


    //定位相关
    public LocationClient mLocationClient;
    /**
     * Kept as a field so onDestroy can unregister the same listener instance that initView
     * registered.
     */
    private MyLocationListener myListener;
    private MyHandler handler;
    /**
     * Shown on message 1, which is sent when a fix comes back with a type other than GPS, network
     * or offline.
     */
    private LocationFailureFragmentDialog locationFailureFragmentDialog;

    //检索/计算距离相关
    private GeoCoder mGeoCoder;
    /**
     * Null until a lookup succeeds with data; postShopVisit refuses to submit without it, and
     * message 2 uses it to refresh the distance.
     */
    private ShopInfo mShopInfo;

    /**
     * Both coordinates stay 0.0 until the first non-null fix, so a distance computed before then
     * measures from 0,0.
     */
    private double mCurrentLat = 0.0;//当前定位纬度
    private double mCurrentLon = 0.0;//当前定位经度
    /**
     * Set to -1 when geocoding fails, and keeps its previous value while a geocode request is
     * pending; it is posted as-is.
     */
    private double mDistance = 0.0;//当前定位与门店距离

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_shop_visit_main;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.shop_visit_title));
        mRightTv.setText(getString(R.string.shop_visit_record));
        mRightLayout.setVisibility(View.GONE);
        mSelectImages = new ArrayList<>();
        mPresenter = new ShopVisitPresenter(this);

        mLocationClient = new LocationClient(getApplicationContext());

        myListener = new MyLocationListener();
        initLocation();

        mLocationClient.registerLocationListener(myListener);
        handler = new MyHandler(this);
        mLocationClient.start();
        // The picker starts with a limit of three photos; onClick lowers it to the slots still
        // free.
        AppApplication.initImagePicker(false, 3);

        locationFailureFragmentDialog = LocationFailureFragmentDialog.newInstance();

        // Geocode answers come back to this activity through onGetGeoCodeResult.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //此处需要判断是不是由其他界面跳转过来,是的话需要填入手机号,同时不允许编辑手机号码，反之允许编辑手机号码
        if (getIntent().hasExtra(EXTRA_KEY_CASE_MANAGER_VISIT)) {
            // The phone field is locked. It shows the extra passed through
            // BankUtils.xinBankNumber2, while the raw extra is what the lookup receives.
            mPhoneEt.setEnabled(false);
            if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_PHONE))) {
                mPhoneEt.setText("" + BankUtils.xinBankNumber2(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_PHONE)));
                //根据手机号获取门店信息
                mPresenter.getShopInfoByPhone(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_PHONE));
            } else {
                mPhoneEt.setText("");
            }

            // Owner and shop name are prefilled from extras, and a successful lookup later
            // overwrites both.
            if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_OWNER))) {
                mDianZhangNameTv.setText("" + getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_OWNER));
            } else {
                mDianZhangNameTv.setText("");
            }

            if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_NAME))) {
                mMenDianTv.setText("" + getIntent().getStringExtra(EXTRA_KEY_CASE_MANAGER_NAME));
            } else {
                mMenDianTv.setText("");
            }
        } else if (getIntent().hasExtra(EXTRA_KEY_SHOP_VISIT_SEARCH)) {
            // The search entry passes only a phone, so owner and shop name wait for the lookup
            // result.
            mPhoneEt.setEnabled(false);
            if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_SEARCH_PHONE))) {
                mPhoneEt.setText("" + BankUtils.xinBankNumber2(getIntent().getStringExtra(EXTRA_KEY_SHOP_SEARCH_PHONE)));
                //根据手机号获取门店信息
                mPresenter.getShopInfoByPhone(getIntent().getStringExtra(EXTRA_KEY_SHOP_SEARCH_PHONE));
            } else {
                mPhoneEt.setText("");
            }
        } else {
            // Without either entry key, the number is typed by hand and the TextWatcher below
            // triggers the lookup.
            mPhoneEt.setEnabled(true);
        }

        // The watcher is attached after the prefill above, so those setText calls do not trigger a
        // second lookup.
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty("" + s)) {
                    // A lookup runs only at exactly 11 characters; typing the eleventh digit fires
                    // it. Shortening the number does not clear mShopInfo or the shown fields.
                    if (s.toString().length() == 11) {
                        LogUtils.e("length", "" + s.toString().length());
                        mPresenter.getShopInfoByPhone(mPhoneEt.getText().toString());
                    }
                }
            }
        });

        // A fresh HUD is created each time, then submission runs only while the network is
        // connected.
        mConfirmBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //添加进度条
                mProgressHud = KProgressHUD.create(ShopVisitActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true);
                if (NetWorkUtil.isNetConnected(ShopVisitActivity.this)) {
                    postShopVisit();
                } else {
                    ToastUtils.showShort(ShopVisitActivity.this, getString(R.string.net_not_connected));
                }
            }
        });

    }

    @OnClick({R.id.rly_back, R.id.rly_right, R.id.ic_pic_add, R.id.tv_look_demo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_look_demo:
                ShopPicSampleDialog.newInstance().show(getSupportFragmentManager(), "dialog_sample");
                break;
            case R.id.ic_pic_add:
                //拍照
                if (mSelectImages != null && mSelectImages.size() >= 3) {
                    ToastUtils.showShort(this, "只能上传三张照片");
                    return;
                }
                AppApplication.initImagePicker(false, 3 - mSelectImages.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.rly_right:
                //跳转拜访记录
                startActivity(new Intent(this, ShopVisitRecordActivity.class));
                break;
        }
    }

    /**
     * 提交门店拜访申请
     */
    private void postShopVisit() {
        String phoneNumber = "" + mPhoneEt.getText();//手机号码
        String dianZhangName = "" + mDianZhangNameTv.getText();//店长姓名
        String menDianName = "" + mMenDianTv.getText();//门店名称
        String beizhuStr = "" + mBeiZhuEt.getText();//备注
        String positionStr = "" + mLocationTv.getText();//定位
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort(this, "请输入店长或业务员手机号");
        } else if (StringUtils.isEmpty(dianZhangName)) {
            ToastUtils.showShort(this, "请确定店长或业务员手机号是否正确");
        } else if (StringUtils.isEmpty(menDianName)) {
            ToastUtils.showShort(this, "请确定店长或业务员手机号是否正确");
        } else if (StringUtils.isEmpty(beizhuStr)) {
            ToastUtils.showShort(this, "请输入跟进内容");
        } else if (StringUtils.isEmpty(positionStr)) {
            ToastUtils.showShort(this, "定位失败，无法拜访");
        } else if (mSelectImages == null || mSelectImages.size() <= 0) {
            ToastUtils.showShort(this, "请选择拍照上传图片");
        } else if (mShopInfo == null) {
            ToastUtils.showShort(this, "请确定店长或业务员手机号是否正确");
        } else {
            // The HUD appears only after every check passes; it is dismissed in the result
            // callbacks.
            if (mProgressHud != null) mProgressHud.show();

            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("user_id", UserInfoUtils.getUserId(this));//用户id
            requestMap.put("usertable", UserInfoUtils.getUserType(this));//用户类型
            requestMap.put("visitor", UserInfoUtils.getUserPhone2(this));//拜访人账号
            requestMap.put("visitor_name", UserInfoUtils.getUserName(this));//拜访人名称
            requestMap.put("groupname", UserInfoUtils.getGroupName(this));//所属部门
            requestMap.put("agentshopname", mMenDianTv.getText().toString());//拜访门店名称
            requestMap.put("leader_name", mDianZhangNameTv.getText().toString());//拜访门店负责人名字
            requestMap.put("leader_phone", "" + mShopInfo.getPhone());//拜访门店负责人联系电话
            requestMap.put("address", mLocationTv.getText().toString());//门店拜访详细地址
            requestMap.put("remarks", "" + mBeiZhuEt.getText());//拜访门店情况备注
            // Coordinates and distance are the latest values held when confirm is pressed; the
            // distance may still be the old value or -1 if a geocode has not succeeded.
            requestMap.put("longitude",mCurrentLon);//经度
            requestMap.put("latitude",mCurrentLat);//纬度
            requestMap.put("distance", mDistance);//门店距离当前拜访人距离

            LogUtils.e("requestMap", "" + requestMap);

            // Step one of two. The created visit's id comes back in showPostVisitAgentResultView
            // and drives the photo upload.
            mPresenter.postVisitAgentShop(requestMap);

        }
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Options must be applied before mLocationClient.start() in initView. The bd09ll
        // coordinate type matches the coordinates the Baidu geocoder returns, so both sides of the
        // distance use one system.
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度，LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，设置是否使用gps，默认false,使用gps时，可能会造成高耗电，谨慎使用
        option.setLocationNotify(false);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息，默认为不需要，
        // 即参数为false,如果需要位置描述信息，请设置为true，即参数为true
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList()中得到，默认不需要
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service,并放到了独立进程，默认定位进程会在所有APP退出后继续运行
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * 实现BDLocationListener接口,BDLocationListener为结果监听接口，
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            if (location == null) {
                return;
            }

            // Coordinates are stored for every non-null location, including ones that end in the
            // failure branch below.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            LogUtils.e("latLng-current", mCurrentLat + "-" + mCurrentLon);
            // Message 2 is sent before the type check, so the distance is recalculated with the
            // new coordinates on every fix.
            handler.sendEmptyMessage(2);

            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                // A successful fix without an address sends no message, so the location text keeps
                // its previous value.
                if (location.getAddrStr() != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = location.getAddrStr();
                    handler.sendMessage(msg);
                }
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                if (location.getAddrStr() != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = location.getAddrStr();
                    handler.sendMessage(msg);
                }
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                if (location.getAddrStr() != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = location.getAddrStr();
                    handler.sendMessage(msg);
                }
            } else {
                // Every other location type counts as failure and asks for the failure dialog.
                Log.e("location", "定位失败");
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed activity reachable.
     * Messages are dropped once the reference is cleared.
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
                ((ShopVisitActivity) activity).handleMessage(msg);
            }
        }
    }

    /**
     * what 0 carries the address string in obj, and what 1 asks for the location-failure dialog.
     * what 2 recalculates the shop distance from the newest fix.
     */
    public void handleMessage(Message msg) {
        // Every branch checks its target for null first. Case 2 does nothing until a shop lookup
        // has succeeded.
        switch (msg.what) {
            case 0:
                if (mLocationTv != null) {
                    mLocationTv.setText("" + msg.obj);
                }
                break;
            case 1:
                if (locationFailureFragmentDialog != null) {
                    locationFailureFragmentDialog.show(getSupportFragmentManager(), null);
                }
                break;
            case 2:
                if (mShopInfo != null) {
                    handleShopInfo(mShopInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showShopInfoGetResultView(ResponseT<ShopInfo> response) {
        LogUtils.e(response.getMsg());
        if (response.getStatus() == 0) {
            mShopInfo = response.getData();

            if (mShopInfo == null) return;

            mMenDianTv.setText("" + mShopInfo.getAgentshopname());
            mDianZhangNameTv.setText("" + mShopInfo.getRealname());
            // The placeholder appears only when province and city are both empty; otherwise both
            // are joined with a space.
            if (StringUtils.isEmpty(mShopInfo.getProvince()) && StringUtils.isEmpty(mShopInfo.getCity())) {
                mSelectCityTv.setText("暂无");
            } else {
                mSelectCityTv.setText(mShopInfo.getProvince() + " " + mShopInfo.getCity());
            }
            if (StringUtils.isEmpty(mShopInfo.getLandmark())) {
                mSelectDetailsTv.setText("暂无");
            } else {
                mSelectDetailsTv.setText("" + mShopInfo.getLandmark());
            }
            if (StringUtils.isEmpty(mShopInfo.getAddress())) {
                mShopDetailsTv.setText("暂无");
            } else {
                mShopDetailsTv.setText("" + mShopInfo.getAddress());
            }

            // Computed at once with whatever fix is held, possibly still 0,0; each later fix
            // recalculates through message 2.
            handleShopInfo(mShopInfo);

        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * 根据门店信息判断当前门店距离
     */
    private void handleShopInfo(ShopInfo shopInfo) {
        // The distance is worked out from the current fix when shop info arrives and again
        // whenever a later fix comes in. With stored coordinates it is computed right
        // away. Otherwise the geocoder is queried with province as the city and city plus address
        // as the address. The result lands later in onGetGeoCodeResult, and mDistance keeps its
        // old value until then.
        if (shopInfo.isHasLatLng()) {
            // The shop's stored latitude and longitude are converted to doubles before the
            // distance call.
            double lat = Double.valueOf(shopInfo.getLatitude());
            double lon = Double.valueOf(shopInfo.getLongitude());

            LogUtils.e("latLng", lat + "-" + lon);
            // The shop coordinates go first and the current fix second; mDistance is overwritten
            // each time.
            mDistance = MapDistanceUtils.getDistance(lat, lon, mCurrentLat, mCurrentLon);
            LogUtils.e("latLng-distance", "" + mDistance);
        } else {
            //通过检索获取当前门店经纬度,计算距离
            mGeoCoder.geocode(new GeoCodeOption().city(shopInfo.getProvince()).address(shopInfo.getCity() + shopInfo.getAddress()));
        }
    }

    @Override
    public void showPostVisitAgentResultView(ResponseT<ApplyShopVisit> response) {
        if (response != null) {
            if (response.getStatus() == 0 && response.getData() != null) {
                //上传拜访照片
                mPresenter.uploadImageToSever(mSelectImages, response.getData().getId());
            } else {
                //关闭进度条
                if (mProgressHud != null && mProgressHud.isShowing()) {
                    mProgressHud.dismiss();
                }
                ToastUtils.showShort(this, "" + response.getMsg());
            }
        }
    }

    @Override
    public void showUploadImageSuccessView(ResponseT<UploadShopVisitPic> response) {
        //关闭进度条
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

    /**
     * 显示连接失败错误信息
     *
     * @param message 错误原因
     */
    @Override
    public void showNetErrorView(String message) {
        //关闭进度条
        if (mProgressHud != null && mProgressHud.isShowing()) {
            // The HUD is closed before the base class handles the error message.
            mProgressHud.dismiss();
        }
        super.showNetErrorView(message);
    }

    /**
     * 反地址解析
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //没找到检索结果
            mDistance = -1;
            LogUtils.e("latLng-geocode-distance", "" + mDistance);
            return;
        }

        double lat = geoCodeResult.getLocation().latitude;
        double lon = geoCodeResult.getLocation().longitude;
        LogUtils.e("latLng-geocode", lat + "-" + lon);

        mDistance = MapDistanceUtils.getDistance(lat, lon, mCurrentLat, mCurrentLon);
        LogUtils.e("latLng-geocode-distance", "" + mDistance);
    }

    /**
     * 接收选择好的照片数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled, and any other result is ignored silently. With 1004
        // but another request code or no data, a "no data" toast appears.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // New picks are appended to earlier ones; the picker limit set in onClick keeps
                // the total at three or fewer.
                mSelectImages.addAll(images);

                updateImageLayout();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 更新照片选择布局
     */
    private void updateImageLayout() {
        // Rebuilds every thumbnail from mSelectImages, so each view's captured position always
        // matches its list index.
        mContainer.removeAllViews();

        for (int k = 0; k < mSelectImages.size(); k++) {
            final int position = k;
            View view = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView pic = (ImageView) view.findViewById(R.id.iv_selected_image);
            final ImageView deleteImage = (ImageView) view.findViewById(R.id.iv_delete_image);

            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopVisitActivity.this, ImageScanActivity.class);
                    // The preview receives the whole list plus the tapped index.
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });

            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a removal the layout is rebuilt, so indices resync. Deleting index 1
                    // of three leaves two images, shown again as positions 0 and 1.
                    mSelectImages.remove(position);
                    updateImageLayout();
                }
            });

            // One color serves as both placeholder and error image while the file at the item's
            // path loads.
            Glide.with(this).load(mSelectImages.get(k).path).placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .crossFade()
                    .into(pic);

            mContainer.addView(view);
        }

    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before the client stops, so no further fixes reach this
        // activity.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }

        // Pending messages are removed, so none reach handleMessage after destruction.
        if (handler != null) {
            //移除所有handler消息
            handler.removeCallbacksAndMessages(null);
        }

        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }

        super.onDestroy();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ShopVisitActivity.class));
    }

    /**
     * Adds the entry key plus phone, owner and shop name, which initData reads back in its first
     * branch.
     */
    public static void startForCaseManager(Activity activity, String phone, String owner, String name) {
        Intent intent = new Intent(activity, ShopVisitActivity.class);
        intent.putExtra(ShopVisitActivity.EXTRA_KEY_CASE_MANAGER_VISIT, ShopVisitActivity.EXTRA_KEY_CASE_MANAGER_VISIT);
        intent.putExtra(ShopVisitActivity.EXTRA_KEY_CASE_MANAGER_PHONE, phone);
        intent.putExtra(ShopVisitActivity.EXTRA_KEY_CASE_MANAGER_OWNER, owner);
        intent.putExtra(ShopVisitActivity.EXTRA_KEY_CASE_MANAGER_NAME, name);
        activity.startActivity(intent);
    }

    /**
     * Adds the search key and phone only; initData leaves owner and shop name for the lookup to
     * fill.
     */
    public static void startForShopVisitSearch(Context activity, String phone) {
        Intent intent = new Intent(activity, ShopVisitActivity.class);
        intent.putExtra(ShopVisitActivity.EXTRA_KEY_SHOP_VISIT_SEARCH, ShopVisitActivity.EXTRA_KEY_SHOP_VISIT_SEARCH);
        intent.putExtra(ShopVisitActivity.EXTRA_KEY_SHOP_SEARCH_PHONE, phone);
        activity.startActivity(intent);
    }

}
