/*
 * Shows one shop's details and its list of connected persons, loaded by the shop id passed in the
 * intent. initView sets up the title, the invite button and a list that does not scroll. initData
 * registers a local broadcast receiver and asks the presenter for the details. The presenter's
 * answer arrives in showShopDetailsGetResultView, which fills the text views, keeps the details in
 * mShopDetails and refreshes the adapter. A local broadcast with the refresh action repeats the
 * same request, and onDestroy later unsubscribes the presenter and unregisters the receiver.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopretrieve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopDetailsContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.presenter.mine.ShopDetailsPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopinfo.ShopVisitActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.HouseConnectionPersonActivity;

import java.util.ArrayList;

/**
 * 门店信息找回B端
 */
@SuppressWarnings("ALL")
public class ShopDetailsActivity extends BaseActivity implements ShopDetailsContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_shop_fendian)
    TextView mShopFenDianTv;
    @BindView(R.id.tv_shop_owner)
    TextView mShopOwnerTv;
    @BindView(R.id.rcy_shop_list)
    RecyclerView mShopListView;

    /**
     * Visible for the admins user type and hidden again when the screen is opened from shop
     * registration; otherwise its visibility comes from the layout.
     */
    @BindView(R.id.btn_shop_invite)
    Button mInviteBtn;
    @BindView(R.id.tv_shop_duijieren)
    TextView mDuiJieRenTitleTv;
    /**
     * Whatever text this view shows is the number handed to the dial panel on click.
     */
    @BindView(R.id.tv_ke_phone)
    TextView mPhoneTv;

    private ConnectionPersonAdapter mAdapter;
    private ShopDetailsContract.Presenter mPresenter;

    /**
     * Both extras are tested with hasExtra: the shop id drives every details request and the
     * add-house action, while for the register flag only its presence matters, never its value.
     */
    public static final String EXTRA_KEY_SHOP_ID = "extra_shop_id";
    public static final String EXTRA_KEY_FROM_SHOP_REGISTER = "from_shope_register";

    /**
     * Null until the first status-0 response; the invite click does nothing while it is null, and
     * each later success replaces it.
     */
    private ShopDetails mShopDetails;

    private RefreshBroadcastReceiver mBroadCastReceiver;
    /**
     * Action name a sender must use through LocalBroadcastManager for this screen to reload;
     * global broadcasts do not reach this receiver.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH_ACTION = "broad_caster_refresh_action";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    public void initView() {
        // The register check runs second, so it hides the button even for admins.
        if ("admins".equals(UserInfoUtils.getUserType(this))) {
            mInviteBtn.setVisibility(View.VISIBLE);
        }
        if (this.getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_REGISTER)) {
            mInviteBtn.setVisibility(View.GONE);
        }
        mTitleTv.setText(getString(R.string.shop_details));

        mRightTv.setText(getString(R.string.shop_add_house));
        mShopListView.setHasFixedSize(true);
        // Scrolling is off in both directions and auto-measure is on, so the list sizes itself to
        // all its rows instead of scrolling them.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mLayoutManager.setAutoMeasureEnabled(true);
        mShopListView.setLayoutManager(mLayoutManager);

        // Starts empty; rows come only from refreshAdapter after a successful response.
        mAdapter = new ConnectionPersonAdapter(new ArrayList<ShopDetails.InvithousetableBean>(0), this);
        mShopListView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The receiver is registered before the first request, so a refresh broadcast sent at any
        // point after this reloads the details.
        mBroadCastReceiver = new RefreshBroadcastReceiver();
        IntentFilter filter = new IntentFilter(BROAD_CASTER_RECEIVER_REFRESH_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, filter);

        mPresenter = new ShopDetailsPresenter(this);
        // Without a shop id no request is made and the views keep their layout defaults.
        if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
            mPresenter.getShopDetails(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(this));
        }
    }

    @Override
    public void showShopDetailsGetResultView(ResponseT<ShopDetails> responseT) {
        // Only status 0 counts as success; any other status just shows the message and leaves the
        // views and mShopDetails as they were.
        if (responseT.getStatus() == 0) {
            mShopDetails = responseT.getData();

            // Each text falls back to an empty string, so a reload that lacks a value clears what
            // the previous load showed.
            if (!StringUtils.isEmpty(responseT.getData().getRealname())) {
                mShopOwnerTv.setText(responseT.getData().getRealname());
            } else {
                mShopOwnerTv.setText("");
            }

            if (!StringUtils.isEmpty(responseT.getData().getAgentshopname())) {
                mShopNameTv.setText(responseT.getData().getAgentshopname());
            } else {
                mShopNameTv.setText("");
            }

            if (!StringUtils.isEmpty(responseT.getData().getSub_shopname())) {
                mShopFenDianTv.setText(responseT.getData().getSub_shopname());
            } else {
                mShopFenDianTv.setText("");
            }

            // A null or empty list hides the header and clears the rows the adapter already
            // holds.
            if (responseT.getData().getInvithousetable() != null && responseT.getData().getInvithousetable().size() > 0) {
                mDuiJieRenTitleTv.setVisibility(View.VISIBLE);
                mAdapter.refreshAdapter(responseT.getData().getInvithousetable());
            } else {
                mDuiJieRenTitleTv.setVisibility(View.GONE);
                mAdapter.emptyAdapter();
            }

        } else {
            ToastUtils.showShort(this, responseT.getMsg());
        }
    }

    @OnClick({R.id.rly_back, R.id.rly_right, R.id.btn_shop_invite, R.id.tv_ke_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ke_phone:
                // Prefixing an empty string turns the view's CharSequence into a String.
                PhoneUtil.startPanel(this, "" + mPhoneTv.getText());
                break;
            case R.id.rly_back:
                finish();
                break;
            // The add-house screen needs the shop id; without that extra the click is ignored.
            case R.id.rly_right:
                if (this.getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
                    HouseConnectionPersonActivity.startFromShopDetails(this, getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }
                break;
            case R.id.btn_shop_invite:

                // Ignored until details have loaded; passes the owner's phone, real name and shop
                // name on.
                if (mShopDetails != null) {
                    ShopVisitActivity.startForCaseManager(this, mShopDetails.getPhone(),
                            mShopDetails.getRealname(), mShopDetails.getAgentshopname());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if initData created it.
        mPresenter.unSubscribe();
        if (mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Sets only the shop id, so the invite button's visibility depends on the user type alone.
     */
    public static void start(Activity activity, String shopID) {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopID);
        activity.startActivity(intent);
    }

    /**
     * Also sets the register extra, whose presence hides the invite button in initView.
     */
    public static void startFromShopRegister(Context context, String shopID, String fromRegister) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopID);
        intent.putExtra(EXTRA_KEY_FROM_SHOP_REGISTER, fromRegister);
        context.startActivity(intent);
    }

    private class RefreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter already limits delivery to this action; the reload reuses the current
            // intent's shop id and reads the user token again.
            if (action.equals(BROAD_CASTER_RECEIVER_REFRESH_ACTION)) {
                if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
                    mPresenter.getShopDetails(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(ShopDetailsActivity.this));
                }
            }
        }
    }
}
