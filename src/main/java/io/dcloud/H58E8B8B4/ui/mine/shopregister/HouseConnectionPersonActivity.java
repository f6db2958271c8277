/*
 * Second step of shop registration: the user picks a building (楼盘) for the shop and names a
 * market-department person to invite, and can attach up to 15 photos. The start helpers put one
 * marker extra in the intent, and that extra picks one of three modes. Default and shop-details
 * modes keep picked photos locally in mSelectImages and show them in the horizontal strip; on
 * confirm they upload the photos through the presenter and then call applyRegisterHouse.
 * Butt-details mode fills the screen from an invite record, uploads or deletes each photo on the
 * server at once, shows the photos in the grid, and its confirm button only closes the screen.
 * Presenter replies come back through the ShopRegisterSecondContract.View callbacks, which dismiss
 * the progress HUD and update the list, the adapter or other screens through a local refresh
 * broadcast.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopRegisterSecondContract;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ImageBean;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterHouse;
import io.dcloud.H58E8B8B4.presenter.mine.ShopRegisterSecondPresenter;
import io.dcloud.H58E8B8B4.ui.common.adapter.GridImageAddAdapter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;
import io.dcloud.H58E8B8B4.ui.mine.dialog.HouseFragmentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册门店流程：第二步，选择楼盘或者邀请市场部人员
 */
public class HouseConnectionPersonActivity extends BaseActivity implements ShopRegisterSecondContract.View {
    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Tapping it fetches the shop's building list; initViewData disables it when the invite record
     * supplies a title.
     */
    @BindView(R.id.tv_house_select)
    TextView mHouseTv;
    /**
     * Sent as the invite name to applyRegisterHouse; postDataToServer refuses to submit while it
     * is empty.
     */
    @BindView(R.id.edit_invite_name)
    EditText mInviteEt;

    /**
     * Holds one inflated thumbnail per local photo in default/details modes.
     */
    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    /**
     * Gains one extra house row each time tv_add_again is tapped.
     */
    @BindView(R.id.ll_vertical_container)
    LinearLayout mVerticalContainer;

    /**
     * Wraps mContainer; shown in every mode except butt-details, which shows mPicListView instead.
     */
    @BindView(R.id.hor_scrollview)
    HorizontalScrollView mHorScrollview;

    @BindView(R.id.rcy_pic_list)
    RecyclerView mPicListView;

    /**
     * Request code for ImageGridActivity; onActivityResult reads picked items only when this code
     * comes back.
     */
    private static final int IMAGE_PICKER = 17;

    private ShopRegisterSecondContract.Presenter mPresenter;
    private HouseFragmentDialog houseFragmentDialog;
    /**
     * Last list from getHouseList; a copy of it is handed to the dialog each time it opens.
     */
    private List<ShopRegisterHouse> mShopHouses;//门店所在的楼盘

    /**
     * Passed to the dialog so it can mark the current choice; -1 means nothing has been picked
     * yet.
     */
    private int mLocateSelectPosition = -1;//楼盘选择框，所在位置
    /**
     * Id of the chosen building; empty or null blocks postDataToServer.
     */
    private String mSelectId;


    /**
     * Shown before network calls and dismissed by each result and error callback.
     */
    private KProgressHUD mProgressHud;
    /**
     * Photos in display order. In default/details modes path is a local file; in butt-details mode
     * path is the server image and name holds the server id that deleteShopPhoto sends.
     */
    private ArrayList<ImageItem> mSelectImages;

    private GridImageAddAdapter mPicAdapter;

    /**
     * Items awaiting a delete reply, keyed by the position sent with the request, so the reply
     * removes that exact object rather than whatever now sits at the index.
     */
    private final Map<Integer, ImageItem> mPendingDeletes = new HashMap<>();

    /**
     * Only the presence of these keys is checked, never their values; exactly one of the three
     * FROM_ keys is set by each start helper.
     */
    private static final String EXTRA_KEY_SHOP_ID = "extra_key_shop_id";
    private static final String EXTRA_KEY_FROM_SHOP_DEFAULT = "extra_key_from_default";
    private static final String EXTRA_KEY_FROM_SHOP_DETAILS = "extra_key_from_shop_details";
    private static final String EXTRA_KEY_FROM_SHOP_BUTT_DETAILS = "extra_butt_shop_details";
    private static final String EXTRA_KEY_BUTT_INVITE_INFO = "extra_invite_info";

    /**
     * Invite record id, used by uploadShopPhoto in butt-details mode; stays null in the other
     * modes.
     */
    private String mInviteId;//邀请伙伴的Id

    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_mendian_second;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_mendian_second_title));

        // Starts the picker at the 15-photo cap that the click handlers also enforce.
        AppApplication.initImagePicker(false, 15);

        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);

        if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_BUTT_DETAILS))
            mTitle.setText(getString(R.string.personal_invite));

        mPicAdapter = new GridImageAddAdapter(new ArrayList<ImageItem>(), this);
        // Three columns with scrolling turned off in both directions, so the grid itself never
        // scrolls.
        mPicListView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mPicListView.setAdapter(mPicAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter and mSelectImages must exist before initViewData fills the list and before
        // any listener can fire.
        mPresenter = new ShopRegisterSecondPresenter(this);
        mSelectImages = new ArrayList<>();
        // Registered with the local broadcast manager here and unregistered in onDestroy.
        mBroadCastReceiver = new UploadImageSuccessBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_UPLOAD_ACTION_TWO);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, intentFilter);
        initViewData();
        initListener();
    }

    /**
     * With a non-null invite record in butt-details mode, copies its id, title, invite name and
     * images into the screen, locking each field that has a value; then chooses which photo view
     * is visible.
     */
    private void initViewData() {
        if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_BUTT_DETAILS) && getIntent().hasExtra(EXTRA_KEY_BUTT_INVITE_INFO)
                && getIntent().getSerializableExtra(EXTRA_KEY_BUTT_INVITE_INFO) != null) {
            // The cast relies on startForButtShopDetails having stored an InvithousetableBean
            // under this key.
            ShopDetails.InvithousetableBean inviteInfo = (ShopDetails.InvithousetableBean) getIntent().getSerializableExtra(EXTRA_KEY_BUTT_INVITE_INFO);
            mInviteId = inviteInfo.getId();
            // An empty title leaves the field enabled, so the user can still choose a building.
            if (!StringUtils.isEmpty(inviteInfo.getTitle())) {
                mHouseTv.setEnabled(false);
                mHouseTv.setText(inviteInfo.getTitle());
            }

            if (!StringUtils.isEmpty(inviteInfo.getInvite())) {
                mInviteEt.setEnabled(false);
                mInviteEt.setText(inviteInfo.getInvite());
            }

            if (inviteInfo.getImg() != null && inviteInfo.getImg().size() > 0) {
                mSelectImages.clear();
                for (ShopDetails.InvithousetableBean.ImgBeanX bean : inviteInfo.getImg()) {
                    ImageItem imageItem = new ImageItem();
                    // Same layout as showUploadShopPhotoView uses for new uploads: display path in
                    // path, server id in name, which a later delete sends.
                    imageItem.path = bean.getImagename();
                    imageItem.name = bean.getId();
                    mSelectImages.add(imageItem);
                }
                mPicAdapter.refreshAdapter(mSelectImages);
            } else {
                mSelectImages.clear();
                mPicAdapter.refreshAdapter(mSelectImages);
            }
        }

        // Visibility depends only on the butt-details key, even when the invite record is absent.
        if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_BUTT_DETAILS)) {
            mHorScrollview.setVisibility(View.GONE);
            mPicListView.setVisibility(View.VISIBLE);
        } else {
            mHorScrollview.setVisibility(View.VISIBLE);
            mPicListView.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mPicAdapter.setItemClickListener(new GridImageAddAdapter.ItemClickCallback() {
            @Override
            public void onItemCloseClick(ImageItem item, int position) {
                // The item stays in mSelectImages until showDeleteShopPhotoResultView reports
                // success; the id sent is the item's name.
                if (mProgressHud != null)
                    mProgressHud.show();
                mPendingDeletes.put(position, mSelectImages.get(position));
                mPresenter.deleteShopPhoto(mSelectImages.get(position).name, UserInfoUtils.getUserToken(AppApplication.getInstance()), position);
            }

            @Override
            public void onItemClick(ImageItem item, int position) {
                // The adapter marks its add cell with the path image_add_type; any other item
                // opens the full-screen viewer.
                if ("image_add_type".equals(item.path)) {
                    // At 15 photos a toast stops the pick; otherwise the limit becomes the
                    // remaining room, e.g. 12 held allows 3 more.
                    if (mSelectImages != null && mSelectImages.size() >= 15)
                        ToastUtils.showShort(HouseConnectionPersonActivity.this, "只能上传15张照片");
                    else {
                        if (mSelectImages != null)
                            AppApplication.initImagePicker(false, 15 - mSelectImages.size());
                        Intent intent = new Intent(HouseConnectionPersonActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                    }
                } else {
                    // The viewer gets the whole list plus the tapped index.
                    Intent intent = new Intent(HouseConnectionPersonActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.rly_back, R.id.tv_house_select, R.id.btn_confirm_register, R.id.ic_pic_add, R.id.tv_add_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_house_select:
                // Fetched only when a non-empty shop id came in the intent; the reply arrives in
                // showHouseGetResultView.
                if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID))) {
                    LogUtils.e("shop_id", getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                    mPresenter.getHouseList(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }
                break;
            case R.id.btn_confirm_register:
                // Default/details modes validate and submit. Butt-details mode has nothing left to
                // submit, because its photos are saved as they change, so it just closes.
                if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DETAILS) || getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DEFAULT))
                    postDataToServer();
                else if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_BUTT_DETAILS))
                    finish();
                break;
            case R.id.ic_pic_add:

                // The picker limit is lowered to 15 minus the photos already held.
                if (mSelectImages != null && mSelectImages.size() >= 15) {
                    ToastUtils.showShort(HouseConnectionPersonActivity.this, "只能上传15张照片");
                    break;
                }
                if (mSelectImages != null)
                    AppApplication.initImagePicker(false, 15 - mSelectImages.size());
                // The result comes back through onActivityResult under IMAGE_PICKER.
                Intent intent = new Intent(HouseConnectionPersonActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.tv_add_again:
                // Appends one more house row per tap.
                updateHouseLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void showHouseGetResultView(ResponseT<List<ShopRegisterHouse>> resultData) {
        // On status 0 the list is stored and a dialog opens on a copy with the previous position.
        // A tap in the dialog records the position, id and title. Any other status shows the
        // server message.
        if (resultData.getStatus() == 0) {
            mShopHouses = resultData.getData();
            ArrayList<ShopRegisterHouse> houses = new ArrayList<>();
            houses.addAll(mShopHouses);
            houseFragmentDialog = HouseFragmentDialog.newInstance(houses, mLocateSelectPosition);
            houseFragmentDialog.show(getSupportFragmentManager(), null);
            houseFragmentDialog.setHouseClickListener(new HouseFragmentDialog.HouseClickCallback() {
                @Override
                public void houseClick(int position, ShopRegisterHouse house) {
                    mLocateSelectPosition = position;
                    mSelectId = house.getId();//楼盘的Id
                    mHouseTv.setText(house.getTitle());
                }
            });
        } else {
            ToastUtils.showShort(HouseConnectionPersonActivity.this, resultData.getMsg());
        }
    }

    @Override
    public void showUploadImageSuccessView() {
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();

        if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DETAILS) || getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DEFAULT))
            mPresenter.applyRegisterHouse(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), mSelectId, "" + mInviteEt.getText());
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
    }

    @Override
    public void showRegisterHouseResultView(Response resultData) {
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();

        if (resultData.getStatus() == 0) {
            if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
                if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DETAILS) || getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DEFAULT))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broad_caster_refresh_action"));
                else
                    ConnectionPersonListActivity.start(HouseConnectionPersonActivity.this, getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                finish();
            }

        } else {
            ToastUtils.showShort(HouseConnectionPersonActivity.this, resultData.getMsg());
        }

    }

    @Override
    public void showUploadShopPhotoView(ResponseT<ImageBean> data) {
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
        if (data.getStatus() == 0) {
            ImageItem item = new ImageItem();
            item.path = data.getData().getImg();
            item.name = data.getData().getId();
            mSelectImages.add(item);
            mPicAdapter.refreshAdapter(mSelectImages);
            if(getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_BUTT_DETAILS))
                LocalBroadcastManager.getInstance(HouseConnectionPersonActivity.this).sendBroadcast(new Intent("broad_caster_refresh_action"));
        } else {
            ToastUtils.showShort(HouseConnectionPersonActivity.this, data.getMsg());
        }
    }

    @Override
    public void showUploadShopPhotoErrorView(String msg) {
        // Only a non-empty message is toasted; the HUD is dismissed either way.
        if (!StringUtils.isEmpty(msg))
            Toast.makeText(HouseConnectionPersonActivity.this, msg, Toast.LENGTH_SHORT).show();
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker result code carrying the selected items
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DETAILS) || getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DEFAULT)) {
                    mSelectImages.addAll(images);
                    updateImageLayout();
                } else if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_BUTT_DETAILS)) {
                    if (mProgressHud != null)
                        mProgressHud.show();
                    for (ImageItem item : images)
                        mPresenter.uploadShopPhoto(mInviteId, UserInfoUtils.getUserToken(AppApplication.getInstance()), item.path);
                }
            } else {
                // Reached when the result code matches but data is null or the request code
                // differs.
                Toast.makeText(HouseConnectionPersonActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }


    //更新LinearLayout里面的图片
    private void updateImageLayout() {
        // Rebuilds every thumbnail from mSelectImages on each call, so each view's captured
        // position always equals its current index.
        mContainer.removeAllViews();

        for (int i = 0; i < mSelectImages.size(); i++) {
            View mZmbbFileImage = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);

            final ImageView mSThumb = (ImageView) mZmbbFileImage.findViewById(R.id.iv_selected_image);
            ImageView mIvDelete = (ImageView) mZmbbFileImage.findViewById(R.id.iv_delete_image);
            // Captured by both listeners; it stays correct because any removal triggers a full
            // rebuild.
            final int position = i;
            mSThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HouseConnectionPersonActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });

            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes only the local copy; in these modes the photo has not been uploaded
                    // yet.
                    mSelectImages.remove(position);
                    updateImageLayout();
                }
            });

            Glide.with(this).load(mSelectImages.get(i).path).placeholder(R.color.font_black_6)
                    .error(R.color.font_black_6).crossFade().into(mSThumb);

            mContainer.addView(mZmbbFileImage);
        }

        // Scrolls to the newest thumbnail after a 350 ms delay, letting the new children lay out
        // first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //翻页到底
                mHorScrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 350);
    }

    private void updateHouseLayout() {
        View extraView = LayoutInflater.from(this).inflate(R.layout.listitem_mine_house_add, null);
        mVerticalContainer.addView(extraView);
    }


    private void postDataToServer() {
        // Checks run in order (building chosen, invite name non-empty, network up), and the first
        // failure toasts and stops. With photos, the upload runs first and registration follows
        // from showUploadImageSuccessView or the upload broadcast; without photos it registers at
        // once.
        if (StringUtils.isEmpty(mSelectId)) {
            ToastUtils.showShort(HouseConnectionPersonActivity.this, "请选择楼盘");
        } else if (StringUtils.isEmpty("" + mInviteEt.getText())) {
            ToastUtils.showShort(HouseConnectionPersonActivity.this, "请输入市场部人员名称");
        } else if (!NetWorkUtil.isNetConnected(this)) {
            ToastUtils.showShort(HouseConnectionPersonActivity.this, "网络未连接");
        } else {
            if (mProgressHud != null)
                mProgressHud.show();
            if (mSelectImages != null && mSelectImages.size() > 0) {
                mPresenter.uploadImageToSever(mSelectImages);
            } else {
                mPresenter.applyRegisterHouse(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), mSelectId, "" + mInviteEt.getText());
            }
        }
    }

    @Override
    public void showDeleteShopPhotoResultView(Response resultData, int position) {
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();

        // Taken out of the pending map whatever the status, so after a failed delete the photo
        // stays listed and can be deleted again.
        ImageItem pendingItem = mPendingDeletes.remove(position);
        if (resultData.getStatus() == 0) {
            if (pendingItem != null)
                mSelectImages.remove(pendingItem);
            mPicAdapter.refreshAdapter(mSelectImages);
            if(getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_BUTT_DETAILS))
                LocalBroadcastManager.getInstance(HouseConnectionPersonActivity.this).sendBroadcast(new Intent("broad_caster_refresh_action"));
        } else {
            ToastUtils.showShort(HouseConnectionPersonActivity.this, resultData.getMsg());
        }

    }

    private UploadImageSuccessBroadcastReceiver mBroadCastReceiver;
    /**
     * Action the receiver listens for; a sender must use this exact string.
     */
    public static final String BROAD_CASTER_RECEIVER_UPLOAD_ACTION_TWO = "upload.image.receiver.two";//图片上传成功广播

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops presenter callbacks from reaching a destroyed screen.
        mPresenter.unSubscribe();
        if (mBroadCastReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
    }

    public static void startForDefault(Activity activity, String shopId) {
        Intent intent = new Intent(activity, HouseConnectionPersonActivity.class);
        // The value is only a marker; the presence of the key selects default mode.
        intent.putExtra(EXTRA_KEY_FROM_SHOP_DEFAULT, "shop_default");
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        activity.startActivity(intent);
    }

    public static void startFromShopDetails(Activity activity, String shopId) {
        Intent intent = new Intent(activity, HouseConnectionPersonActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        // Selects shop-details mode, which behaves like default mode here.
        intent.putExtra(EXTRA_KEY_FROM_SHOP_DETAILS, EXTRA_KEY_FROM_SHOP_DETAILS);
        activity.startActivity(intent);
    }

    public static void startForButtShopDetails(Activity activity, String shopId, ShopDetails.InvithousetableBean inviteBeans) {
        Intent intent = new Intent(activity, HouseConnectionPersonActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        intent.putExtra(EXTRA_KEY_FROM_SHOP_BUTT_DETAILS, "butt_details");
        // Stored as Serializable and read back in initViewData to fill the screen.
        intent.putExtra(EXTRA_KEY_BUTT_INVITE_INFO, inviteBeans);
        activity.startActivity(intent);
    }

    private class UploadImageSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored. On this one it registers using the current shop id,
            // building id and invite name.
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_UPLOAD_ACTION_TWO)) {
                LogUtils.e("receiver_upload_pic", "upload_pic_success");
                mPresenter.applyRegisterHouse(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), mSelectId, mInviteEt.getText().toString());
            }
        }
    }

}
