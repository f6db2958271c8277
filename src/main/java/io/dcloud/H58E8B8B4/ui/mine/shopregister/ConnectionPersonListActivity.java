/*
 * Shows the contact persons attached to one shop. The shop id arrives as an intent extra and is
 * sent with the user's token to a ShopDetailsPresenter. The presenter's result callback then fills
 * the RecyclerView adapter or shows the empty tip. The adapter is created in initView, so it must
 * exist before a result arrives. Leaving by the back view or the system back key sends the same
 * local broadcast. The right view opens HouseConnectionPersonActivity for the current shop.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopDetailsContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.presenter.mine.ShopDetailsPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopretrieve.ConnectionPersonAdapter;

import java.util.ArrayList;

/**
 * 联系人列表
 */
public class ConnectionPersonListActivity extends BaseActivity implements ShopDetailsContract.View {

    /**
     * The start helper writes this extra; initData and onNewIntent read it.
     */
    public static final String EXTRA_KEY_SHOP_ID = "extra_key_shop_id";

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.tv_right)
    TextView mRightTv;

    @BindView(R.id.rcy_connection_person_list)
    RecyclerView mConnectionPersonListView;

    /**
     * Stays null until an intent carrying the extra arrives; while it is null, the right view does
     * nothing.
     */
    private String mShopId = null;

    @BindView(R.id.tv_empty_tip)
    TextView mEmptyTv;

    private ShopDetailsContract.Presenter mPresenter;

    private ConnectionPersonAdapter mAdapter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_connection_person_list;
    }

    @Override
    public void initView() {

        mTitleTv.setText(getString(R.string.shop_house_person));

        mRightTv.setText(getString(R.string.mine_shop_house_add));

        mConnectionPersonListView.setLayoutManager(new LinearLayoutManager(this));

        // Starts with an empty list; rows appear only through refreshAdapter or are removed
        // through emptyAdapter.
        mAdapter = new ConnectionPersonAdapter(new ArrayList(0), this);

        mConnectionPersonListView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created before the extra check, so onNewIntent and onDestroy have a
        // presenter even when the first intent carries no shop id.
        mPresenter = new ShopDetailsPresenter(this);
        // Without the extra, no request is sent and the list stays empty.
        if (this.getIntent().hasExtra(EXTRA_KEY_SHOP_ID)) {
            mShopId = this.getIntent().getStringExtra(EXTRA_KEY_SHOP_ID);
            mPresenter.getShopDetails(mShopId, UserInfoUtils.getUserToken(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, the shop id is replaced and the details
        // are fetched again; getIntent() still returns the old intent, so only mShopId holds the
        // new id.
        if (intent.hasExtra(EXTRA_KEY_SHOP_ID)) {
            mShopId = intent.getStringExtra(EXTRA_KEY_SHOP_ID);
            mPresenter.getShopDetails(mShopId, UserInfoUtils.getUserToken(this));
        }
    }

    @OnClick({R.id.rly_back, R.id.rly_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rly_back:
                // Both exits send this broadcast, so receivers of this action are notified
                // whichever way the user leaves.
                Intent intent = new Intent("broad_caster_refresh_action");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                this.finish();
                break;
            case R.id.rly_right:
                if (mShopId != null) {
                    HouseConnectionPersonActivity.startForDefault(this, mShopId);
                }
                break;
        }
    }

    @Override
    public void showShopDetailsGetResultView(ResponseT<ShopDetails> shopDetailsResponseT) {

        // A status of 0 counts as success. Any other status shows the server message and the empty
        // tip but leaves the adapter's rows as they were.
        if (shopDetailsResponseT.getStatus() == 0) {
            // A null list and a list of size 0 both lead to the empty state, which hides the list
            // and clears the adapter.
            if (shopDetailsResponseT.getData().getInvithousetable() != null
                    && shopDetailsResponseT.getData().getInvithousetable().size() > 0) {
                mConnectionPersonListView.setVisibility(View.VISIBLE);
                mEmptyTv.setVisibility(View.GONE);
                mAdapter.refreshAdapter(shopDetailsResponseT.getData().getInvithousetable());
            } else {
                mConnectionPersonListView.setVisibility(View.GONE);
                mEmptyTv.setVisibility(View.VISIBLE);
                mAdapter.emptyAdapter();
            }
        } else {
            ToastUtils.showShort(this, shopDetailsResponseT.getMsg());
            mConnectionPersonListView.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent("broad_caster_refresh_action");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // mPresenter is set unconditionally in initData, so this call depends on initData having
        // run.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Puts the shop id under EXTRA_KEY_SHOP_ID, which initData reads on first launch.
     */
    public static void start(Activity activity, String shopId){
        Intent intent = new Intent(activity, ConnectionPersonListActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        activity.startActivity(intent);
    }
}
