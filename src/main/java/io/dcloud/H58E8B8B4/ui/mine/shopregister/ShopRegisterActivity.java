/*
 * Collects a shop registration form and submits it through the contract presenter created in
 * initView, whose results come back through the show callbacks below. The phone arrives as an
 * intent extra. Area and scale come from presenter lists shown in dialogs, and the address comes
 * from ShopLocationSearchActivity through a local broadcast that fills mShopSuggestion, mCityStr
 * and mDistrictStr. Up to four picked images are held in mSelectImages. Submitting validates every
 * field, shows the progress HUD and uploads any images. showUploadImageSuccessView then builds the
 * request map, and showRegisterResultView dismisses the HUD and, on success, hands the new shop id
 * to HouseConnectionPersonActivity.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jasonxu.fuju.library.util.CheckUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopRegisterFirstContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopPhone;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterFirst;
import io.dcloud.H58E8B8B4.presenter.mine.ShopRegisterFirstPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.common.dialog.CommonFragmentDialog;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;
import io.dcloud.H58E8B8B4.ui.mine.dialog.LocationFragmentDialog;
import io.dcloud.H58E8B8B4.ui.mine.dialog.ScaleFragmentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRegisterActivity extends BaseActivity implements ShopRegisterFirstContract.View {
    @BindView(R.id.edit_dianzhang_phone)
    EditText mDianZhangPhone;
    @BindView(R.id.edit_dianzhang_name)
    EditText mDianZhangName;
    @BindView(R.id.img_first)
    ImageView mFirstImage;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_area_select)
    TextView mAreaName;
    @BindView(R.id.tv_size_select)
    TextView mScaleName;
    @BindView(R.id.edit_fendian_name)
    EditText mFenDianName;
    @BindView(R.id.edit_company_name)
    EditText mCompanyName;
    @BindView(R.id.tv_select_city)
    TextView mCityTv;
    @BindView(R.id.tv_select_details)
    TextView mDetailsTv;
    @BindView(R.id.edit_shop_details)
    EditText mShopDetails;
    @BindView(R.id.tv_phone_tip)
    TextView mPhoneTip;
    @BindView(R.id.ll_phone_layout)
    LinearLayout mPhoneTipLayout;
    /**
     * Request code passed to startActivityForResult for the image picker; onActivityResult accepts
     * results only for this code.
     */
    private final static int IMAGE_PICKER = 17;
    ImageManager imageManager;

    private ShopRegisterFirstContract.Presenter mPresenter;
    private UploadImageSuccessBroadcastReceiver mBroadCastReceiver;
    private KProgressHUD mProgressHud;

    private LocationFragmentDialog mLocationFragmentDialog;
    private ScaleFragmentDialog mScaleFragmentDialog;
    /**
     * mLocationPosition is not read anywhere in this class.
     */
    private int mLocationPosition;
    /**
     * Province index passed to each new LocationFragmentDialog so it opens on the last choice;
     * starts at 0 and is updated by the dialog callback.
     */
    private int mProvinceSelectPosition = 0;
    /**
     * Shared by the location dialog callback and the broadcast receiver, so whichever ran last
     * wins; the request sends it under the key "province".
     */
    private String mCityStr;
    /**
     * Also shared by both sources; sent under the key "city", and set to an empty string when a
     * broadcast carries a city without a district.
     */
    private String mDistrictStr;
    /**
     * Replaced whenever a refresh broadcast carries "location_map"; its location point gates
     * submission and supplies the longitude and latitude.
     */
    private ShopSuggestion mShopSuggestion = new ShopSuggestion();

    /**
     * Local broadcast actions handled by UploadImageSuccessBroadcastReceiver; the refresh action
     * carries the location_map, location_city and location_district extras.
     */
    public static final String BROAD_CASTER_RECEIVER_UPLOAD_ACTION_ONE = "upload.image.receiver.one";
    public static final String BROAD_CASTER_RECEIVER_REFRESH = "broad_caster_refresh";
    public static final String EXTRA_KEY_PHONE = "extra_phone";


    /**
     * Maximum number of images per registration; the picker limit is derived from it.
     */
    private int mSelectSize = 4;
    private ArrayList<ImageItem> mSelectImages;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_mendian_first;
    }

    @Override
    public void initView() {
        // Creating the presenter here is required before any click handler, because every request
        // and callback goes through mPresenter.
        mTitle.setText(getString(R.string.mine_mendian_first_title));
        mPresenter = new ShopRegisterFirstPresenter(this);
        // Sets the picker to allow the full four images; the image click handler narrows this to
        // the remaining slots.
        AppApplication.initImagePicker(false,mSelectSize);

        // The HUD is cancellable, so the user can hide the spinner while a request is still
        // running.
        mProgressHud = KProgressHUD.create(ShopRegisterActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imageManager = new ImageManager(this);
        mSelectImages = new ArrayList<>();
        // Registration here is paired with the unregister call in onDestroy.
        mBroadCastReceiver = new UploadImageSuccessBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROAD_CASTER_RECEIVER_UPLOAD_ACTION_ONE);
        filter.addAction(BROAD_CASTER_RECEIVER_REFRESH);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, filter);

        initListener();
    }

    private void initListener() {
        // The phone field is read-only and is filled only from the launching intent.
        mDianZhangPhone.setEnabled(false);
        mDianZhangPhone.setClickable(false);

        if (getIntent().hasExtra(EXTRA_KEY_PHONE)&&!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_PHONE))) {
            mDianZhangPhone.setText(getIntent().getStringExtra(EXTRA_KEY_PHONE));
        }
        //添加监听事件
        mDianZhangPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text does nothing here, so a tip already shown stays visible.
                if (!TextUtils.isEmpty("" + s)) {
                    // Only a full 11-digit number is checked with the server; any other non-empty
                    // length hides the tip.
                    if (s.toString().length() == 11) {
                        LogUtils.e("length", "" + s.toString().length());
                        mPresenter.getPhoneRegisterState(UserInfoUtils.getUserToken(ShopRegisterActivity.this),
                                UserInfoUtils.getClientId(ShopRegisterActivity.this), mDianZhangPhone.getText().toString());
                    } else {
                        mPhoneTipLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_register_next, R.id.img_first, R.id.rly_back, R.id.tv_area_select, R.id.tv_size_select,
            R.id.tv_select_city, R.id.tv_select_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                registerShop();
                break;
            case R.id.img_first:
                // Once four images are held, the picker is not opened.
                if (mSelectImages != null && mSelectImages.size() >= 4) {
                    ToastUtils.showShort(ShopRegisterActivity.this, "只能上传四张照片");
                } else {
                    if (mSelectImages != null) {
                        // Narrows the picker to the free slots, for example 1 image held gives 4 -
                        // 1 = 3 more.
                        AppApplication.initImagePicker(false, mSelectSize - mSelectImages.size());
                    }

                    Intent i = new Intent(this, ImageGridActivity.class);

                    startActivityForResult(i, IMAGE_PICKER);
                }
                break;
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_area_select:
                // The dialog opens only when the list arrives in showGetLocationListResultView.
                mPresenter.getLocationList(UserInfoUtils.getUserToken(this),
                        UserInfoUtils.getClientId(this));
                break;
            case R.id.tv_size_select:
                mPresenter.getScaleList();
                break;
            case R.id.tv_select_city:
            case R.id.tv_select_details:
                // The chosen address comes back as a BROAD_CASTER_RECEIVER_REFRESH broadcast, not
                // as an activity result.
                ShopLocationSearchActivity.start(ShopRegisterActivity.this);
                break;
        }
    }

    /**
     * Checks fields in a fixed order and toasts only the first failure. Once all pass, it shows
     * the HUD and either uploads the images or builds the request at once.
     */
    private void registerShop() {
        if (StringUtils.isEmpty("" + mDianZhangPhone.getText())) {
            ToastUtils.showShort(this, getString(R.string.mine_user_phone_empty));
        } else if (mDianZhangPhone.getText().toString().length() != 11 ||
                !CheckUtils.isMobileNO(mDianZhangPhone.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.phone_not_correct));
        } else if (StringUtils.isEmpty("" + mDianZhangName.getText())) {
            ToastUtils.showShort(this, getString(R.string.mine_user_name_empty));
        } else if (StringUtils.isEmpty("" + mCompanyName.getText())) {
            ToastUtils.showShort(this, getString(R.string.mine_company_name_hint));
        } else if (StringUtils.isEmpty("" + mFenDianName.getText())) {
            ToastUtils.showShort(this, getString(R.string.mine_fendian_name_hint));
        } else if (StringUtils.isEmpty("" + mCityTv.getText()) || StringUtils.isEmpty("" + mDetailsTv.getText())) {
            ToastUtils.showShort(this, "请选择门店地址");
        } else if (StringUtils.isEmpty("" + mShopDetails.getText())) {
            ToastUtils.showShort(this, getString(R.string.mine_details_dizhi_tip));
        } else if (StringUtils.isEmpty("" + mScaleName.getText())) {
            ToastUtils.showShort(this, getString(R.string.mine_scale_empty));
        } else if (!StringUtils.isEmpty("" + mScaleName.getText()) &&
                mScaleName.getText().toString().equals(getString(R.string.mine_mendian_where_hint))) {
            ToastUtils.showShort(this, getString(R.string.mine_scale_empty));
        } else if (!NetWorkUtil.isNetConnected(this)) {
            ToastUtils.showShort(this, "网络未连接");
        } else if (mShopSuggestion.getLocationPt() == null) {
            ToastUtils.showShort(this, getString(R.string.mine_details_dizhi_tip2));
        } else {
            if (mProgressHud != null)
                mProgressHud.show();
            // With images, the request is built after the upload; without them,
            // showUploadImageSuccessView is called directly to build it at once.
            if (mSelectImages != null && mSelectImages.size() > 0) {
                mPresenter.uploadImageToSever(mSelectImages);
            } else {
                showUploadImageSuccessView();
            }
        }
    }


    @Override
    public void showGetLocationListResultView(ResponseT<List<City>> response) {
        LogUtils.e("response-location-list", "" + response);

        // Status 0 means success; any other status only toasts the server message.
        if (response.getStatus() == 0) {

            // A new dialog is built on every response, so the list is always current and opens on
            // the last chosen province.
            mLocationFragmentDialog = LocationFragmentDialog.newInstance((ArrayList) response.getData(), mProvinceSelectPosition);
            mLocationFragmentDialog.show(getSupportFragmentManager(), "dialog");

            mLocationFragmentDialog.setDialogCallback(new LocationFragmentDialog.DialogCallback() {
                @Override
                public void onLocationSelect(String city, String district, int position) {
                    mCityStr = city;
                    mDistrictStr = district;

                    // With no district, only the city is shown, for example "A" rather than "A B".
                    if (StringUtils.isEmpty(district)) {
                        mAreaName.setText(city + "");
                    } else {
                        mAreaName.setText("" + city + " " + district);
                    }

                    mProvinceSelectPosition = position;
                }
            });
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGetScaleListResultView(ResponseT<List<String>> response) {
        if (response.getStatus() == 0) {
            // The dialog is created once, so later responses reuse the first list and ignore new
            // data; the callback is set again on each showing.
            if (mScaleFragmentDialog == null) {
                mScaleFragmentDialog = ScaleFragmentDialog.newInstance((ArrayList) response.getData());
            }
            mScaleFragmentDialog.show(getSupportFragmentManager(), "scale_dialog");
            mScaleFragmentDialog.setDialogCallback(new ScaleFragmentDialog.DialogCallback() {
                @Override
                public void onItemClick(String scale, int position) {
                    mScaleName.setText(scale);
                }
            });
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGetPhoneIsRegisterResultView(ResponseT<ShopPhone> response) {
        LogUtils.e("response-location-list", "" + response);

        // Any non-empty server message is shown as the tip, whatever the status, and an empty
        // message hides the tip.
        if (!TextUtils.isEmpty(response.getMsg())) {
            mPhoneTipLayout.setVisibility(View.VISIBLE);
            mPhoneTip.setText(response.getMsg());
        } else {
            mPhoneTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the registration request from the form. It is reached after a successful image
     * upload, or directly from registerShop when there are no images.
     */
    @Override
    public void showUploadImageSuccessView() {
        // The "" + prefix turns each Editable or String into a String; coordinates go in as
        // returned, not as text.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "" + mDianZhangPhone.getText());
        map.put("realname", "" + mDianZhangName.getText());
        map.put("agentshopname", "" + mCompanyName.getText());
        map.put("sub_shopname", "" + mFenDianName.getText());
        map.put("province", "" + mCityStr);
        map.put("city", "" + mDistrictStr);
        map.put("address", "" + mShopDetails.getText());
        map.put("scale", "" + mScaleName.getText());
        map.put("token", UserInfoUtils.getUserToken(this));
        map.put("longitude", mShopSuggestion.getLongitude());
        map.put("latitude", mShopSuggestion.getLatitude());
        map.put("landmark", "" + mDetailsTv.getText());

        LogUtils.e("requestMap", "" + map);
        mPresenter.applyRegister(map);
    }

    @Override
    public void showNetErrorView(String errMsg) {
        super.showNetErrorView(errMsg);
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    public void showRegisterResultView(ResponseT<ShopRegisterFirst> registerFirstResponseT) {

        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }

        // Status -6 is treated like 0, but continuing also needs a non-empty shop id in the data.
        if (registerFirstResponseT.getStatus() == 0 || registerFirstResponseT.getStatus() == -6) {
            if (!StringUtils.isEmpty(registerFirstResponseT.getData().getId())) {
                CommonFragmentDialog.Builder builder = new CommonFragmentDialog.Builder(getString(R.string.mine_mendian_first_tip));

                // The dialog has no cancel button and cannot be dismissed, so confirming is the
                // only way out.
                builder.setHasCancelBtn(false).setIsCancelBle(false);
                CommonFragmentDialog commonDialog = builder.create();
                commonDialog.setCommonDialogCallback(new CommonFragmentDialog.CommonDialogCallback() {
                    @Override
                    public void confirmClick(View v) {
                        // Passes the new shop id to the next step and closes this screen so the
                        // user cannot return to it with Back.
                        HouseConnectionPersonActivity.startForDefault(ShopRegisterActivity.this, registerFirstResponseT.getData().getId());

                        finish();
                    }

                    @Override
                    public void cancelClick(View v) {

                    }
                });
                commonDialog.show(getSupportFragmentManager(), "common_dialog");
            } else {
                ToastUtils.showShort(this, "获取门店id失败");
            }
        } else {
            ToastUtils.showShort(this, registerFirstResponseT.getMsg());
        }
    }

    /**
     * Receives upload and location broadcasts; the location branch writes into the form state that
     * registerShop checks and showUploadImageSuccessView sends.
     */
    private class UploadImageSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_UPLOAD_ACTION_ONE)) {
                // The upload action is only logged.
                LogUtils.e("receiver_upload_pic", "upload_pic_success");
            } else if (intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH)) {
                if (intent.hasExtra("location_map")) {
                    mShopSuggestion = (ShopSuggestion) intent.getSerializableExtra("location_map");

                    // Landmark text: key only shows the key, details only shows the details, and
                    // both show "key (details)". When both are empty the text is left unchanged.
                    if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) &&
                            StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
                        mDetailsTv.setText("" + mShopSuggestion.getLocationKey());
                    } else if (StringUtils.isEmpty(mShopSuggestion.getLocationKey()) &&
                            !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
                        mDetailsTv.setText("" + mShopSuggestion.getLocationDetails());
                    } else if (!StringUtils.isEmpty(mShopSuggestion.getLocationKey()) &&
                            !StringUtils.isEmpty(mShopSuggestion.getLocationDetails())) {
                        mDetailsTv.setText(mShopSuggestion.getLocationKey() + " (" + mShopSuggestion.getLocationDetails() + ")");
                    }
                }

                if (intent.hasExtra("location_city")) {
                    mCityStr = intent.getStringExtra("location_city");

                    // A city without a district clears mDistrictStr, so a district from an earlier
                    // pick is not sent.
                    if (intent.hasExtra("location_district")) {
                        mDistrictStr = intent.getStringExtra("location_district");
                        mCityTv.setText(intent.getStringExtra("location_city") + " " + intent.getStringExtra("location_district"));
                    } else {
                        mDistrictStr = "";
                        mCityTv.setText(intent.getStringExtra("location_city"));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code of the image picker when items were chosen
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // New picks are appended, so images chosen in earlier rounds are kept.
                mSelectImages.addAll(images);

                updateImageLayout();
            } else {
                // A 1004 result with no data or another request code only toasts.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds every thumbnail from mSelectImages. Each view captures its own index for preview
     * and delete.
     */
    private void updateImageLayout() {
        mContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps the container in step with the list, so no stale thumbnails remain.
        mContainer.removeAllViews();

        for (int i = 0; i < mSelectImages.size(); i++) {
            View imageView = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView ibPublishImage = imageView.findViewById(R.id.iv_selected_image);
            ImageView ivDeleteImage = imageView.findViewById(R.id.iv_delete_image);

            final int position = i;
            ibPublishImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopRegisterActivity.this, ImageScanActivity.class);
                    // Passes the whole list with the tapped index, so the preview can open on that
                    // image.
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });

            ivDeleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the captured index and rebuilds at once, so the remaining views
                    // get fresh indices; without the rebuild, later deletes would hit the wrong
                    // item.
                    mSelectImages.remove(position);
                    updateImageLayout();
                }
            });

            Glide.with(this)
                    .load(mSelectImages.get(i).path)
                    .placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6)
                    .crossFade()
                    .into(ibPublishImage);
            mContainer.addView(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter and unregisters the receiver registered in initData, so
        // callbacks do not reach a destroyed screen.
        mPresenter.unSubscribe();
        if (mBroadCastReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
    }

    /**
     * Launches the form with the phone number to prefill the read-only phone field.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ShopRegisterActivity.class);
        intent.putExtra(EXTRA_KEY_PHONE,phone);
        context.startActivity(intent);
    }
}
