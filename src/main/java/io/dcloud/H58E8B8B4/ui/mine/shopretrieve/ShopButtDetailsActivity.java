/*
 * Shows one shop's details in the merchant-matching flow and lets the user fill in empty fields,
 * add contact persons and manage up to four shop photos. The shop id travels in the
 * EXTRA_KEY_SHOP_ID intent extra that start sets. initData registers a local broadcast receiver
 * and asks the presenter for the details. The presenter answers through the show...View callbacks,
 * which fill the text views, the contact list and mSelectImages. The same reload runs on the
 * refresh broadcast and on a RefreshPersonalInfoEvent from RxBus, while photo deletes and uploads
 * go through the presenter and their callbacks update mSelectImages and the grid adapter together.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopretrieve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopButtDetailsContract;
import io.dcloud.H58E8B8B4.event.RefreshPersonalInfoEvent;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadImage;
import io.dcloud.H58E8B8B4.presenter.mine.ShopButtDetailsPresenter;
import io.dcloud.H58E8B8B4.ui.common.adapter.GridImageAddAdapter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;
import io.dcloud.H58E8B8B4.ui.mine.personalinfo.PersonalInfoEditActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopinfo.ShopVisitActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.HouseConnectionPersonActivity;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 商家对接-找店板的店详情
 */
public class ShopButtDetailsActivity extends BaseActivity implements ShopButtDetailsContract.View {

    /**
     * Key of the intent extra holding the shop id; every presenter request and every editor launch
     * below reads the id back from getIntent() under this key.
     */
    public static final String EXTRA_KEY_SHOP_ID = "extra_shop_id";
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_shop_fendian)
    TextView mShopFenDianTv;
    @BindView(R.id.tv_select_city)
    TextView mCityTv;
    @BindView(R.id.tv_select_details)
    TextView mDetailsTv;
    @BindView(R.id.tv_shop_details)
    TextView mShopDetailsTv;
    @BindView(R.id.tv_size_select)
    TextView mScaleName;
    @BindView(R.id.btn_shop_invite)
    Button mInviteBtn;
    @BindView(R.id.tv_shop_duijieren)
    TextView mDuiJieRenTitleTv;
    @BindView(R.id.rcy_shop_list)
    RecyclerView mShopListView;
    @BindView(R.id.rcy_pic_list)
    RecyclerView mPicListView;
    private ConnectionPersonAdapter mAdapter;
    private GridImageAddAdapter mPicAdapter;
    private ShopDetails mShopDetails;
    private KProgressHUD mProgressHud;
    /**
     * For each entry, path holds the image name sent by the server and name holds the photo id
     * that deleteShopPhoto sends; the close callback's position is used directly as an index into
     * this list, so the grid adapter is refreshed with this same list after every change.
     */
    private ArrayList<ImageItem> mSelectImages = new ArrayList<>(); //当前选择的图片集合
    /*** 上传图片的最大数量 */
    private static final int MAX_SELECT_SIZE = 4;
    /*** 当前选择上传图片的的数量 */
    private int mSelectSize = MAX_SELECT_SIZE;
    /*** 启动ImageGridActivity的请求码 */
    private static final int IMAGE_PICKER = 17;
    /**
     * Action that RefreshBroadcastReceiver filters on in LocalBroadcastManager; a local broadcast
     * with this action reloads the shop details.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH_ACTION = "broad_caster_refresh_action";
    private ShopButtDetailsContract.Presenter mPresenter;
    /*** 刷新店铺详情的广播接收器 */
    private RefreshBroadcastReceiver mBroadCastReceiver;
    /**
     * These three flags start at 0 and are set to 1 by showShopDetailsGetResultView when the
     * landmark, address or scale arrives non-empty. While a flag is 0, tapping its field opens an
     * editor; once it is 1 the tap does nothing, and no code in this class sets it back to 0.
     */
    private int mLocationDetailsTag = 0;
    private int mShopAddressTag = 0;
    private int mShopScaleTag = 0;

    @Override
    public void initView() {
        //邀请按钮为条件判断是否显示，只有管理员可以邀请
        if ("admins".equals(UserInfoUtils.getUserType(this))) {
            // Only the "admins" user type changes the invite button's visibility here; for any
            // other type it keeps the visibility set by the layout.
            mInviteBtn.setVisibility(View.VISIBLE);
        }
        mTitleTv.setText(getString(R.string.shop_details));
        mRightTv.setText(getString(R.string.shop_add_house));
        mShopListView.setHasFixedSize(true);
        //网络加载进度框
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        // This manager refuses to scroll in either direction, so the contact list never scrolls on
        // its own; with auto-measure enabled below, the RecyclerView is sized to its whole content
        // instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        //照片recycleview
        mPicAdapter = new GridImageAddAdapter(new ArrayList<ImageItem>(), this);
        // Three-column photo grid that also refuses to scroll, for the same reason as the contact
        // list.
        GridLayoutManager picLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPicListView.setLayoutManager(picLayoutManager);
        mPicListView.setAdapter(mPicAdapter);
        //对接人recycleview
        mShopListView.setLayoutManager(layoutManager);
        // Both adapters start empty and are only filled once the details response arrives.
        mAdapter = new ConnectionPersonAdapter(new ArrayList<ShopDetails.InvithousetableBean>(0), this);
        mShopListView.setAdapter(mAdapter);
        //设置监听
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //注册广播，接收刷新通知
        mBroadCastReceiver = new RefreshBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_REFRESH_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, intentFilter);
        // Every click, broadcast and bus handler calls mPresenter, so it is created here before
        // the first details request is sent.
        mPresenter = new ShopButtDetailsPresenter(this);
        //网络获取店铺详情
        if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
            // Without the extra, no request is sent and the screen keeps its empty layout.
            mPresenter.getShopDetails(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(this));
        }
    }

    /**
     * 页面事件监听
     */
    private void initListener() {
        //对接人列表点击监听
        mAdapter.setOnItemClickCallback(new ConnectionPersonAdapter.OnItemClickCallback() {
            @Override
            public void onDuiJieRenClick(ShopDetails.InvithousetableBean bean) {
                if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
                    HouseConnectionPersonActivity.startForButtShopDetails(ShopButtDetailsActivity.this
                            , getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), bean);
                }
            }
        });
        //照片列表点击之后的回调监听
        mPicAdapter.setItemClickListener(new GridImageAddAdapter.ItemClickCallback() {
            @Override
            public void onItemCloseClick(ImageItem item, int position) {
                // The HUD shown here is hidden by showDeleteShopPhotoResultView. The photo id at
                // this position is sent together with the position itself, so that the callback
                // removes the same entry on success.
                showProgressLoading();
                //删除图片
                mPresenter.deleteShopPhoto(mSelectImages.get(position).name, UserInfoUtils.getUserToken(AppApplication.getInstance()), position);
            }

            @Override
            public void onItemClick(ImageItem item, int position) {
                // An item whose path equals this marker string is the add tile; any other item is
                // a real photo and opens the preview.
                if ("image_add_type".equals(item.path)) {
                    if (mSelectImages == null || mSelectImages.size() < MAX_SELECT_SIZE) {
                        if (mSelectImages != null) {
                            // Limits the picker to the slots still free; for example, with 1 photo
                            // already shown, the picker allows 4 - 1 = 3 more.
                            AppApplication.initImagePicker(false, MAX_SELECT_SIZE - mSelectImages.size());
                        }
                        Intent intent = new Intent(ShopButtDetailsActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                    } else {
                        // Reached when four photos are already in the list.
                        ToastUtils.showShort(ShopButtDetailsActivity.this, "只能上传四张照片");
                    }
                } else {
                    //预览图片
                    Intent intent = new Intent(ShopButtDetailsActivity.this, ImageScanActivity.class);
                    // The preview receives the whole photo list plus the tapped index, so it can
                    // open on the right image.
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Single handler for the seven views that the view binding wires to it.
     */
    @OnClick({R.id.btn_shop_invite, R.id.tv_select_city, R.id.tv_select_details, R.id.rly_back, R.id.rly_right, R.id.tv_shop_details, R.id.tv_size_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shop_invite:
                //邀请
                if (mShopDetails != null) {
                    // Inviting needs the phone, real name and shop name, so it does nothing until
                    // the details have loaded.
                    ShopVisitActivity.startForCaseManager(this, mShopDetails.getPhone(), mShopDetails.getRealname(), mShopDetails.getAgentshopname());
                }
                break;
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                //添加对接人
                if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
                    HouseConnectionPersonActivity.startFromShopDetails(ShopButtDetailsActivity.this, getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }
                break;
            case R.id.tv_select_city:
            case R.id.tv_select_details:
                //点击跳转地址详情
                if (mLocationDetailsTag == 0 && getIntent().hasExtra(EXTRA_KEY_SHOP_ID) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID))) {
                    PersonalInfoEditActivity.startForLocationEdit(ShopButtDetailsActivity.this, getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }
                break;
            case R.id.tv_shop_details:
                //点击跳转店面地址
                if (mShopAddressTag == 0 && getIntent().hasExtra(EXTRA_KEY_SHOP_ID) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID))) {
                    PersonalInfoEditActivity.startForDetailsEdit(ShopButtDetailsActivity.this, getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }
                break;
            case R.id.tv_size_select:
                //点击跳转店面面积
                if (mShopScaleTag == 0 && getIntent().hasExtra(EXTRA_KEY_SHOP_ID) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID))) {
                    PersonalInfoEditActivity.startForScaleEdit(ShopButtDetailsActivity.this, getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showShopDetailsGetResultView(ResponseT<ShopDetails> result) {
        if (result.getStatus() == 0) {
            this.mShopDetails = result.getData();
            //商户名称
            if (!StringUtils.isEmpty(result.getData().getAgentshopname())) {
                mShopNameTv.setText(result.getData().getAgentshopname());
            }
            //分店名称
            if (!StringUtils.isEmpty(result.getData().getSub_shopname())) {
                mShopFenDianTv.setText(result.getData().getSub_shopname());
            }
            //地址城市
            if (!StringUtils.isEmpty(result.getData().getProvince())) {
                // Only the province is checked; the city is appended after a space, so province
                // "A" and city "B" display as "A B".
                mCityTv.setText(result.getData().getProvince() + " " + result.getData().getCity());
            }
            //地址详情
            if (!StringUtils.isEmpty(result.getData().getLandmark())) {
                mDetailsTv.setText(result.getData().getLandmark());
                mLocationDetailsTag = 1;
            }
            //店面地址即门牌号信息
            if (!StringUtils.isEmpty(result.getData().getAddress())) {
                mShopDetailsTv.setText(result.getData().getAddress());
                mShopAddressTag = 1;
            }
            //店面面积
            if (!StringUtils.isEmpty(result.getData().getScale())) {
                mScaleName.setText(result.getData().getScale());
                mShopScaleTag = 1;
            }
            // A null or empty contact list hides the section title and empties the adapter.
            if (result.getData().getInvithousetable() != null && result.getData().getInvithousetable().size() > 0) {
                //对接人信息
                mDuiJieRenTitleTv.setVisibility(View.VISIBLE);
                mAdapter.refreshAdapter(result.getData().getInvithousetable());
            } else {
                mDuiJieRenTitleTv.setVisibility(View.GONE);
                mAdapter.emptyAdapter();
            }
            //照片
            if (result.getData().getImg() != null && result.getData().getImg().size() > 0) {
                // The photo list is rebuilt from scratch on every reload, so it always matches the
                // server's set after a refresh.
                mSelectImages.clear();
                for (ShopDetails.ImgBean item : result.getData().getImg()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = item.getImagename();
                    imageItem.name = item.getId();
                    mSelectImages.add(imageItem);
                }
                mPicAdapter.refreshAdapter(mSelectImages);
            } else {
                mSelectImages.clear();
                mPicAdapter.refreshAdapter(mSelectImages);
            }
        }
    }

    @Override
    public void showDeleteShopPhotoResultView(Response response, int position) {
        hideProgressLoading();
        if (response.getStatus() == 0) {
            mSelectImages.remove(position);
            mPicAdapter.refreshAdapter(mSelectImages);
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }


    @Override
    public void showUploadShopPhotoView(ResponseT<UploadImage> result) {
        hideProgressLoading();
        if (result.getStatus() == 0) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = result.getData().getImg();
            imageItem.name = result.getData().getId();
            mSelectImages.add(imageItem);
            mPicAdapter.refreshAdapter(mSelectImages);
        } else {
            ToastUtils.showShort(this, result.getMsg());
        }
    }

    @Override
    public void showUploadShopPhotoErrorView(String error) {
        if (!StringUtils.isEmpty(error)) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
        hideProgressLoading();
    }

    /**
     * 广播接收器，收到刷新通知后重新获取店铺详情
     */
    private class RefreshBroadcastReceiver extends BroadcastReceiver {

        /**
         * Reloads the details when the refresh action arrives. The receiver is registered in
         * initData and unregistered in onDestroy.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH_ACTION)) {
                if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
                    mPresenter.getShopDetails(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(ShopButtDetailsActivity.this));
                }
            }
        }
    }

    /**
     * Watches every RxBus event and reloads the details only for RefreshPersonalInfoEvent; all
     * other event types are ignored. The Subscription is returned to BaseActivity.
     */
    @Override
    protected Subscription subscriptionEvents() {

        return RxBus.getInstance()
                .toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshPersonalInfoEvent) {
                            if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
                                mPresenter.getShopDetails(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(ShopButtDetailsActivity.this));
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //1004为图片选择器返回选中图片的结果码
        if (resultCode == 1004) {
            // A null intent or any other request code shows the "no data" toast instead.
            if (data != null && requestCode == IMAGE_PICKER) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The HUD is shown once for the whole batch of uploads.
                showProgressLoading();
                for (ImageItem item : images) {
                    if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID))) {
                        mPresenter.uploadShopPhoto(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(AppApplication.getInstance()),item.path);
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The null check covers calls made before initView has created the HUD.
     */
    private void showProgressLoading() {
        if (mProgressHud != null) {
            mProgressHud.show();
        }
    }

    /**
     * Dismisses only when the HUD is currently showing.
     */
    private void hideProgressLoading() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending work before the activity is torn down; the receiver is
        // unregistered only if initData registered it.
        mPresenter.unSubscribe();
        if (null != mBroadCastReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
        super.onDestroy();
    }

    /**
     * 入口
     */
    public static void start(Activity activity, String shopId) {
        // The shop id given here becomes the extra that every reload and editor launch reads.
        Intent intent = new Intent(activity, ShopButtDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        activity.startActivity(intent);
    }

    /**
     * Layout containing every id bound by ShopButtDetailsActivity_ViewBinding.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_butt_details;
    }

}
