/*
 * Shows the signed-in user's profile and shop details, and lets the user keep up to four shop
 * photos. initData creates the presenter and asks for the profile. The presenter answers through
 * the contract's show callbacks, and showGetPersonalInfoResultView fills the text rows and
 * rebuilds mSelectImages, the list behind the photo grid. Picked images are uploaded from
 * onActivityResult, and each successful upload appends one grid item. A successful delete, or a
 * RefreshPersonalInfoEvent on the RxBus, requests the whole profile again instead. The edit rows
 * open other screens with mShopId, which is only set once a profile load has succeeded.
 */
package io.dcloud.H58E8B8B4.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.widget.CircleImageView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.PersonalInfoContract;
import io.dcloud.H58E8B8B4.event.RefreshPersonalInfoEvent;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.PersonalInfo;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadImage;
import io.dcloud.H58E8B8B4.presenter.mine.PersonalInfoPresenter;
import io.dcloud.H58E8B8B4.ui.common.adapter.GridImageAddAdapter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.common.dialog.ConfirmFragmentDialog;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ConnectionPersonListActivity;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class PersonalManagerInfoActivity extends BaseActivity implements PersonalInfoContract.View {

    /**
     * Cap on grid photos. The add tile refuses once the list holds this many, and the picker is
     * limited to the remainder; with one photo already present, 4 - 1 = 3 more may be chosen.
     */
    private static final int MAX_SELECT_SIZE = 4;

    /**
     * Created in initData; showProgressLoading and hideProgressLoading null-check it, so calls
     * made before initData do nothing.
     */
    private KProgressHUD mProgressHud;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.ll_add_pic_layout)
    LinearLayout mAddPicLayout;

    @BindView(R.id.ll_invite_layout)
    LinearLayout mInviteLayout;

    @BindView(R.id.tv_personal_name)
    TextView mNameTv;

    @BindView(R.id.tv_personal_phone)
    TextView mPhoneTv;

    @BindView(R.id.tv_stores_id)
    TextView mStoreIdTv;

    @BindView(R.id.tv_house_tip)
    TextView mHouseTipTv;

    @BindView(R.id.img_head)
    CircleImageView mHeadView;

    @BindView(R.id.tv_shop_id)
    TextView mShopIdTv;

    @BindView(R.id.tv_shop_fendian)
    TextView mShopFenDianTv;

    @BindView(R.id.tv_shop_details)
    TextView mShopDetailsTv;

    @BindView(R.id.tv_select_city)
    TextView mShopCityTv;

    @BindView(R.id.tv_select_details)
    TextView mSelectDetailsTv;

    @BindView(R.id.tv_size_select)
    TextView mScaleTv;

    @BindView(R.id.ll_shop_location)
    LinearLayout mShopLocationLayout;

    @BindView(R.id.rcy_pic_list)
    RecyclerView mPicListView;

    private PersonalInfoContract.Presenter mPresenter;

    /**
     * Copied from the profile's father_id on each successful load. It stays null until then and is
     * passed unchanged to the edit screens and to uploads.
     */
    private String mShopId;

    private GridImageAddAdapter mAdapter;

    /**
     * Backs the photo grid. path holds the image location and name holds the server's photo id,
     * which deletes send back; the list is cleared and refilled on every successful profile load.
     */
    private ArrayList<ImageItem> mSelectImages;

    /**
     * Request code for the image picker; onActivityResult only uploads results that carry it.
     */
    private static final int IMAGE_PICKER = 17;

    private ImageManager mManager;

    /**
     * Head portrait URL from the last successful load, handed to the head picture screen; it may
     * be null or empty.
     */
    private String mHeadPicUrl;

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.personal_title));
        // The adapter starts empty and is filled later through refreshAdapter with mSelectImages.
        mAdapter = new GridImageAddAdapter(new ArrayList<ImageItem>() ,this);
        // Three columns with scrolling turned off in both directions, so the grid never scrolls by
        // itself.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPicListView.setLayoutManager(manager);

        mPicListView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new GridImageAddAdapter.ItemClickCallback() {
            @Override
            public void onItemCloseClick(ImageItem item, int position) {
                // The spinner is hidden again in showDeleteShopPhotoResultView or in an error
                // callback. The delete sends the server id stored in name of the entry at the
                // tapped position, plus that position.
                showProgressLoading();
                mPresenter.deleteShopPhoto(mSelectImages.get(position).name,
                        UserInfoUtils.getUserToken(AppApplication.getInstance()), position);
            }

            @Override
            public void onItemClick(ImageItem item, int position) {
                // An item whose path is "image_add_type" is the add tile; any other item opens the
                // preview screen.
                if ("image_add_type".equals(item.path)) {
                    // The limit is checked against the current list size, so a full grid shows a
                    // toast and opens no picker.
                    if (mSelectImages != null && mSelectImages.size() >= MAX_SELECT_SIZE) {
                        ToastUtils.showShort(PersonalManagerInfoActivity.this, "只能上传四张照片");
                        return;
                    }
                    //打开选择,本次允许选择的数量
                    if (mSelectImages != null)
                        AppApplication.initImagePicker(false, MAX_SELECT_SIZE - mSelectImages.size());
                    // The picker count was set just above to the remaining slots before the picker
                    // is launched.
                    Intent intent = new Intent(PersonalManagerInfoActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    // The preview gets the whole list and the tapped index, so it can open on that
                    // photo.
                    Intent intent = new Intent(PersonalManagerInfoActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSelectImages = new ArrayList<>();
        mManager = new ImageManager(this);
        mPresenter = new PersonalInfoPresenter(this);
        mPresenter.getPersonalInfo(UserInfoUtils.getUserToken(this));

        // Cancellable, so the user can dismiss the spinner while a request is still running.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_personal_info;
    }

    /**
     * One handler serves nine rows; rows missing from this list never reach it.
     */
    @OnClick({R.id.ll_name_layout, R.id.ll_phone_layout, R.id.ll_mendian_layout,
            R.id.ll_shop_location_main, R.id.ll_shop_details, R.id.ll_shop_scale, R.id.rly_back, R.id.ll_invite_layout, R.id.ll_head_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                this.finish();
                break;
            case R.id.ll_name_layout:
                // The name, phone and shop rows only show a confirm dialog with a fixed message.
                // Each uses the tag "dialog".
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_title)).show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.ll_phone_layout:
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_phone)).show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.ll_mendian_layout:
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_bind_shop)).show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.ll_shop_details:
                // mShopId is passed as it stands and may still be null if the profile has not
                // loaded.
                PersonalInfoEditActivity.startForDetailsEdit(this, mShopId);
                break;
            case R.id.ll_shop_location_main:
                PersonalInfoEditActivity.startForLocationEdit(this, mShopId);
                break;
            case R.id.ll_shop_scale:
                PersonalInfoEditActivity.startForScaleEdit(this, mShopId);
                break;
            case R.id.ll_invite_layout:
                ConnectionPersonListActivity.start(this, mShopId);
                break;
            case R.id.ll_head_layout:
                PersonalHeadPicActivity.start(this, mHeadPicUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void showGetPersonalInfoResultView(PersonalInfo info) {
        // A null result is ignored. No spinner is shown for profile loads, so there is nothing to
        // hide.
        if (info == null) return;

        // Status 0 fills the screen, status 1 goes to the base token-invalid handling, and any
        // other status only shows the server message.
        if (info.getStatus() == 0) {
            // Both values are overwritten on every success, even when the server sends them empty.
            mHeadPicUrl = info.getData().getHead_portrait();
            mShopId = info.getData().getFather_id();
            // An empty portrait URL falls back to the bundled default head image.
            if (!TextUtils.isEmpty(info.getData().getHead_portrait())) {
                mManager.loadUrlImage3(info.getData().getHead_portrait(), mHeadView);
            } else {
                mManager.loadResImage(R.drawable.ic_default_headpic, mHeadView);
            }
            // Phone and name are only set when non-empty, so earlier text stays otherwise. The
            // rows below fall back to a placeholder text instead.
            if (!TextUtils.isEmpty(info.getData().getPhone())) {
                mPhoneTv.setText(info.getData().getPhone());
            }

            if (!TextUtils.isEmpty(info.getData().getRealname())) {
                mNameTv.setText(info.getData().getRealname());
            }

            if (!TextUtils.isEmpty(info.getData().getFather_id())) {
                mShopIdTv.setText("ID:" + info.getData().getFather_id());
            } else {
                mShopIdTv.setText("暂无");
            }

            if (!TextUtils.isEmpty(info.getData().getAgentshopname())) {
                mStoreIdTv.setText(info.getData().getAgentshopname());
            } else {
                mStoreIdTv.setText("暂无");
            }

            if (!TextUtils.isEmpty(info.getData().getSub_shopname())) {
                mShopFenDianTv.setText(info.getData().getSub_shopname());
            } else {
                mShopFenDianTv.setText("暂无");
            }

            if (!TextUtils.isEmpty(info.getData().getProvince())) {
                // Only the province is checked. The city is appended after a single space whatever
                // its value.
                mShopCityTv.setText(info.getData().getProvince() + " " + info.getData().getCity());
            } else {
                mShopCityTv.setText("暂无");
            }

            // An empty landmark hides both the detail text and its whole location row, not just
            // the text.
            if (!TextUtils.isEmpty(info.getData().getLandmark())) {
                mSelectDetailsTv.setVisibility(View.VISIBLE);
                mShopLocationLayout.setVisibility(View.VISIBLE);
                mSelectDetailsTv.setText(info.getData().getLandmark());
            } else {
                mShopLocationLayout.setVisibility(View.GONE);
                mSelectDetailsTv.setVisibility(View.GONE);
                mSelectDetailsTv.setText("暂无");
            }

            if (!TextUtils.isEmpty(info.getData().getAddress())) {
                mShopDetailsTv.setText(info.getData().getAddress());
            } else {
                mShopDetailsTv.setText("暂无");
            }

            if (!TextUtils.isEmpty(info.getData().getScale())) {
                mScaleTv.setText(info.getData().getScale());
            } else {
                mScaleTv.setText("暂无");
            }

            // Each ImgBean becomes one ImageItem, with imagename as path and id as name. A null or
            // empty list still clears the grid, so removing the last photo empties it.
            if (info.getData().getImg() != null && info.getData().getImg().size() > 0) {
                mSelectImages.clear();
                for (PersonalInfo.DataBean.ImgBean bean: info.getData().getImg()) {
                    ImageItem item = new ImageItem();
                    item.path = bean.getImagename();
                    item.name = bean.getId();
                    mSelectImages.add(item);
                }
                mAdapter.refreshAdapter(mSelectImages);
            } else {
                mSelectImages.clear();
                mAdapter.refreshAdapter(mSelectImages);
            }
        } else if (info.getStatus() == 1) {
            // The message, the status and the tag "mine_fragment" are passed on to the base
            // activity unchanged.
            showTokenInvalidView(info.getMsg(), info.getStatus(), "mine_fragment");
        } else {
            ToastUtils.showShort(this, info.getMsg());
        }
    }

    @Override
    public void showUploadShopPhotoView(ResponseT<UploadImage> result) {
        // The spinner is hidden on the first upload result, even when several images were sent.
        hideProgressLoading();
        // On success the returned image and its id are appended locally, with no profile reload.
        // The adapter is then refreshed with the same list.
        if (result.getStatus() == 0) {
            ImageItem item = new ImageItem();
            item.path = result.getData().getImg();
            item.name = result.getData().getId();
            mSelectImages.add(item);
            mAdapter.refreshAdapter(mSelectImages);
        } else {
            ToastUtils.showShort(this, result.getMsg());
        }
    }

    @Override
    public void showDeleteShopPhotoResultView(Response response, int position) {
        hideProgressLoading();
        if (response.getStatus() == 0) {
            // The grid may have changed since the close icon was tapped, so it is rebuilt from the
            // server's list instead of removing by the captured index.
            mPresenter.getPersonalInfo(UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }

    }

    @Override
    public void showNetErrorView(String message) {
        // The base activity handles the message first; then this screen's spinner is closed.
        super.showNetErrorView(message);
        hideProgressLoading();
    }

    @Override
    public void showUploadShopPhotoErrorView(String message) {
        // A toast is shown only for a non-empty message; the spinner is hidden either way.
        if (!StringUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        hideProgressLoading();
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Returns the subscription to the base activity. Events of any other type pass through
        // without effect.
        return RxBus.getInstance()
                .toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // A refresh event reloads the full profile, so edits made on other screens
                        // show up here.
                        if (event instanceof RefreshPersonalInfoEvent) {
                            mPresenter.getPersonalInfo(UserInfoUtils.getUserToken(PersonalManagerInfoActivity.this));
                        }
                    }

                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled. Other codes, such as a cancelled picker, return
        // silently with no toast.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER) {
                // The picker returns its chosen items under "extra_result_items".
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                showProgressLoading();
                // One upload request is sent per picked image, and all of them share one spinner.
                // Each success appends to the grid separately.
                for (ImageItem item : images) {
                    mPresenter.uploadShopPhoto(mShopId, UserInfoUtils.getUserToken(AppApplication.getInstance()), item.path);
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mPresenter is null if initData never ran. unSubscribe is called before super.onDestroy.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalManagerInfoActivity.class));
    }

    /**
     * Builds the same intent as start without launching it, for callers that start it themselves.
     */
    public static Intent launchIntent(Context context) {
        Intent intent = new Intent(context, PersonalManagerInfoActivity.class);
        return intent;
    }

    /**
     * Shows the spinner; the null check covers calls made before initData creates it.
     */
    private void showProgressLoading(){
        if (mProgressHud != null) {
            mProgressHud.show();
        }
    }

    private void hideProgressLoading() {
        // Dismisses only a spinner that is showing, so repeated hides, for example one per upload
        // result, do nothing.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
