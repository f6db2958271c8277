/*
 * Shows the user's bound bank card, or a prompt to bind one when no card is bound. initData asks
 * the presenter for the card details, and the result switches between two view states. In one the
 * card is shown with an unbind button; in the other the unbind layout and a bind entry in the
 * title bar are shown. The bind entry opens BindBankActivity for a result, and a RESULT_FINISH
 * reply triggers a new details request. The unbind button goes to the presenter, and a status-0
 * reply switches to the no-card state.
 */
package io.dcloud.H58E8B8B4.ui.mine.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.widget.swipedelmenulayout.SwipeMenuLayout;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.BankUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.MyBankContract;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.microbean.Bank;
import io.dcloud.H58E8B8B4.presenter.mine.MyBankPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseActivity implements MyBankContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.rly_right)
    RelativeLayout mRightLayout;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout mSwipeMenuLayout;
    @BindView(R.id.ll_unbind_layout)
    LinearLayout mUnbindLayout;
    @BindView(R.id.btn_unbind)
    Button mBtnUnBind;
    @BindView(R.id.tv_unbind_tip)
    TextView mUnbindTip;
    @BindView(R.id.tv_bank_name)
    TextView mBankName;
    @BindView(R.id.tv_bank_number)
    TextView mBankNumber;
    private MyBankContract.Presenter mPresenter;

    /**
     * Request code for the bind screen, so onActivityResult reacts only to that screen's result.
     */
    private static final int REQUEST_OK = 0x11;

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.bank_title));
        mRightTv.setText(getString(R.string.bank_bind));
        // The bind entry stays hidden until the details arrive, so binding is not offered before
        // it is known whether a card exists.
        mRightLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new MyBankPresenter(this);
        mPresenter.getBankDetails(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
    }

    @Override
    public void showBankDetailsGetResultView(Bank bankDetails) {
        // Null details mean no card is bound, which gives the no-card state in the else branch.
        if (bankDetails != null) {

            mUnbindLayout.setVisibility(View.GONE);
            mRightLayout.setVisibility(View.GONE);
            mSwipeMenuLayout.setVisibility(View.VISIBLE);
            mBtnUnBind.setVisibility(View.VISIBLE);
            mUnbindTip.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(bankDetails.getAddress())) {
                mBankName.setText(bankDetails.getAddress());
            } else {
                mBankName.setText("");
            }
            if (!StringUtils.isEmpty(bankDetails.getNumber())) {
                // The raw number goes through BankUtils.xinBankNumber and then kongBankNumber;
                // appending "" turns the result into a String for display.
                mBankNumber.setText(BankUtils.kongBankNumber(BankUtils.xinBankNumber(bankDetails.getNumber())) + "");
            } else {
                mBankNumber.setText("");
            }

        } else {
            mUnbindLayout.setVisibility(View.VISIBLE);
            mSwipeMenuLayout.setVisibility(View.GONE);
            mBtnUnBind.setVisibility(View.GONE);
            mRightLayout.setVisibility(View.VISIBLE);
            mUnbindTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBankUnbindView(String result) {
        // Shows the same no-card state as null details and a successful unbind.
        mUnbindLayout.setVisibility(View.VISIBLE);
        mSwipeMenuLayout.setVisibility(View.GONE);
        mBtnUnBind.setVisibility(View.GONE);
        mRightLayout.setVisibility(View.VISIBLE);
        mUnbindTip.setVisibility(View.GONE);
    }

    @Override
    public void showUnBindBankResultView(Response response) {
        if (response != null) {
            ToastUtils.showShort(this, response.getMsg());
            // Status 0 counts as a successful unbind and switches to the no-card state; otherwise
            // only the message is shown.
            if (response.getStatus() == 0) {
                mUnbindLayout.setVisibility(View.VISIBLE);
                mSwipeMenuLayout.setVisibility(View.GONE);
                mBtnUnBind.setVisibility(View.GONE);
                mRightLayout.setVisibility(View.VISIBLE);
                mUnbindTip.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.rly_back, R.id.rly_right, R.id.btn_unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                // Opened for a result so a successful bind can trigger a reload here.
                startActivityForResult(new Intent(this, BindBankActivity.class),REQUEST_OK);
                break;
            case R.id.btn_unbind:
                mPresenter.unBindBank(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Leaving the bind screen by its back button finishes without
        // setResult, which returns RESULT_CANCELED, so nothing reloads.
        if (requestCode == REQUEST_OK && resultCode == BindBankActivity.RESULT_FINISH) {
            // The unbind button is hidden until the new details arrive and
            // showBankDetailsGetResultView sets it again.
            mBtnUnBind.setVisibility(View.GONE);
            mPresenter.getBankDetails(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_my_bank;
    }


}
