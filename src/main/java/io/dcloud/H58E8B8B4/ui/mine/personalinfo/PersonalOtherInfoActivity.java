/*
 * Shows the signed-in user's profile (head picture, name, phone and a store or role line) and
 * sends taps to edit screens or to notice dialogs. initData creates the ImageManager and the
 * presenter, then requests the profile with the stored token. The presenter answers through
 * showGetPersonalInfoResultView, which fills the views and caches the head picture URL for the
 * head tap. initView sets the static labels from the locally stored user type and level, while the
 * profile response decides what the store name field shows. A RefreshPersonalInfoEvent on RxBus
 * triggers the same request again, and onDestroy calls the presenter's unSubscribe.
 */
package io.dcloud.H58E8B8B4.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.widget.CircleImageView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.PersonalInfoContract;
import io.dcloud.H58E8B8B4.event.RefreshPersonalInfoEvent;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.PersonalInfo;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadImage;
import io.dcloud.H58E8B8B4.presenter.mine.PersonalInfoPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.common.dialog.ConfirmFragmentDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PersonalOtherInfoActivity extends BaseActivity implements PersonalInfoContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_personal_name)
    TextView mNameTv;
    @BindView(R.id.tv_personal_phone)
    TextView mPhoneTv;
    @BindView(R.id.tv_stores_name)
    TextView mStoreNameTv;
    @BindView(R.id.tv_stores_hint_tip)
    TextView mStoreHintTipTv;
    @BindView(R.id.tv_store_tip)
    TextView mStoreTipTv;
    @BindView(R.id.ll_mendian_layout)
    LinearLayout mMenDianLayout;
    @BindView(R.id.img_head)
    CircleImageView mHeadView;

    /**
     * Null until initData runs, which is why onDestroy checks it before use.
     */
    private PersonalInfoContract.Presenter mPresenter;
    private ImageManager mManager;
    /**
     * Set from each successful profile response, even when that value is empty, and handed to the
     * head picture screen; a tap before the first response passes null.
     */
    private String mHeadPicUrl;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_personal_other_info;
    }

    @Override
    public void initView() {

        mTitleTv.setText(getString(R.string.personal_title));

        // These labels come from locally stored type and level, not from the network response, so
        // they are set once here. An empty type, or any type other than admins and agents, leaves
        // both tip views as the layout defines them.
        String userType = UserInfoUtils.getUserType(this);
        int usreLevel = UserInfoUtils.getUserLevel(this);
        if (!TextUtils.isEmpty(userType)) {
            if (userType.equals("admins")) {//admin
                mStoreHintTipTv.setVisibility(View.GONE);
                mStoreTipTv.setText(getString(R.string.personal_mendian_role));
            } else if (userType.equals("agents")) {//代理
                mStoreHintTipTv.setVisibility(View.VISIBLE);
                // For agents, levels 0 and 2 get one tip and levels 4 and 6 another; any other
                // level keeps the layout text while the hint stays visible.
                if (usreLevel == 0 || usreLevel == 2) {
                    mStoreTipTv.setText(getString(R.string.personal_mendian_tip));
                } else if (usreLevel == 4 || usreLevel == 6) {
                    mStoreTipTv.setText(getString(R.string.personal_xiaozu_tip));
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both objects must exist before the request, because the response callback uses mManager
        // to load the head picture.
        mManager = new ImageManager(this);
        mPresenter = new PersonalInfoPresenter(this);
        mPresenter.getPersonalInfo(UserInfoUtils.getUserToken(this));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalOtherInfoActivity.class));
    }

    /**
     * Builds the same intent as start without starting it, for callers that start it themselves.
     */
    public static Intent launchIntent(Context context) {
        Intent intent = new Intent(context, PersonalOtherInfoActivity.class);
        return intent;
    }

    /**
     * Admins get an explanatory dialog instead of editing the store line or head picture; name and
     * phone open a dialog for every user type.
     */
    @OnClick({R.id.ll_mendian_layout, R.id.ll_head_layout, R.id.ll_name_layout, R.id.ll_phone_layout, R.id.rly_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mendian_layout:
                String userType = UserInfoUtils.getUserType(this);
                if ("admins".equals(userType)) {
                    ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_anChang))
                            .show(getSupportFragmentManager(), "dialog");
                } else {
                    int usrLevel = UserInfoUtils.getUserLevel(this);
                    // Levels 4 and 6 open the group edit screen; 0, 2 and every other level,
                    // including the case of a null user type, open the shop edit screen.
                    if (usrLevel == 0 || usrLevel == 2) {
                        PersonalInfoEditActivity.startForShopEdit(this);
                    } else if (usrLevel == 4 || usrLevel == 6) {
                        PersonalInfoEditActivity.startForGroupEdit(this);
                    } else {
                        PersonalInfoEditActivity.startForShopEdit(this);
                    }
                }
                break;
            case R.id.ll_head_layout:
                String uType = UserInfoUtils.getUserType(this);
                if ("admins".equals(uType)) {
                    ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_head))
                            .show(getSupportFragmentManager(), "dialog");
                } else {
                    // Passes the URL cached from the last profile response.
                    PersonalHeadPicActivity.start(this, mHeadPicUrl);
                }
                break;
            case R.id.ll_name_layout:
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_title))
                        .show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.ll_phone_layout:
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_phone))
                        .show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.rly_back:
                finish();
                break;
        }
    }

    /**
     * The photo upload and delete callbacks of the shared contract are not used by this screen and
     * do nothing.
     */
    @Override
    public void showDeleteShopPhotoResultView(Response response, int position) {

    }

    @Override
    public void showUploadShopPhotoView(ResponseT<UploadImage> response) {

    }

    @Override
    public void showUploadShopPhotoErrorView(String msg) {

    }

    /**
     * Status 0 fills the views. Status 1 hands the message to the base class's token-invalid
     * handling with "mine_fragment" as an argument. Any other status shows the message as a short
     * toast, and a null response is ignored.
     */
    @Override
    public void showGetPersonalInfoResultView(PersonalInfo personalInfo) {
        if (personalInfo == null) {
            return;
        }
        if (personalInfo.getStatus() == 0) {
            // The URL is cached even when empty; an empty value loads the default head drawable
            // instead.
            mHeadPicUrl = personalInfo.getData().getHead_portrait();
            if (!TextUtils.isEmpty(personalInfo.getData().getHead_portrait())) {
                mManager.loadUrlImage3(personalInfo.getData().getHead_portrait(), mHeadView);
            } else {
                mManager.loadResImage(R.drawable.ic_default_headpic, mHeadView);
            }
            // An empty phone or name leaves the previous text, so a refresh with a missing value
            // keeps the old display.
            if (!TextUtils.isEmpty(personalInfo.getData().getPhone())) {
                mPhoneTv.setText(personalInfo.getData().getPhone());
            }
            if (!TextUtils.isEmpty(personalInfo.getData().getRealname())) {
                mNameTv.setText(personalInfo.getData().getRealname());
            }
            // Without a parent ID the hint shows fixed placeholder text instead of the ID.
            if (!TextUtils.isEmpty(personalInfo.getData().getFather_id())) {
                mStoreHintTipTv.setText("  (ID:" + personalInfo.getData().getFather_id() + ")");
            } else {
                mStoreHintTipTv.setText("  (暂无)");
            }

            // The store name comes from the role name for admins and from the agent shop name
            // otherwise, with the placeholder when empty; a null usertable leaves the field
            // untouched.
            if (personalInfo.getUsertable() != null) {
                if (personalInfo.getUsertable().equals("admins")) {
                    if (!TextUtils.isEmpty(personalInfo.getData().getRole_name())) {
                        mStoreNameTv.setText(personalInfo.getData().getRole_name());
                    } else {
                        mStoreNameTv.setText("暂无");
                    }
                } else {
                    if (!TextUtils.isEmpty(personalInfo.getData().getAgentshopname())) {
                        mStoreNameTv.setText(personalInfo.getData().getAgentshopname());
                    } else {
                        mStoreNameTv.setText("暂无");
                    }
                }
            }
        } else if (personalInfo.getStatus() == 1) {
            showTokenInvalidView(personalInfo.getMsg(), personalInfo.getStatus(), "mine_fragment");
        } else {
            ToastUtils.showShort(this, personalInfo.getMsg());
        }

    }

    /**
     * The returned Subscription goes to BaseActivity through this override. Events are moved to
     * the main thread before the callback, because the refetch it starts ends in view updates.
     * Every event type other than RefreshPersonalInfoEvent is ignored.
     */
    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RefreshPersonalInfoEvent) {
                            mPresenter.getPersonalInfo(UserInfoUtils.getUserToken(PersonalOtherInfoActivity.this));
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initData ran.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
