/*
 * Shows the user's balance, total earnings and withdrawal limit, and starts a withdrawal. The
 * presenter is created in initData and fetches the balance, which arrives through
 * showBalanceAccountGetResultView and is stored in mBalance. The apply button passes that balance
 * as "money" to AccountAuthCodeActivity. The balance is fetched again when a request with code 17
 * returns result 1, or when a new intent carries "withdraw". Leaving by the back area or the back
 * key sets result 3.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.MyAccountContract;
import io.dcloud.H58E8B8B4.model.entity.microbean.Balance;
import io.dcloud.H58E8B8B4.presenter.mine.MyAccountPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * 我的账户
 */

public class MyAccountActivity extends BaseActivity implements MyAccountContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyTv;
    @BindView(R.id.tv_bid_money)
    TextView mBidMoneyTv;
    @BindView(R.id.tv_limit_money)
    TextView mLimitMoneyTv;

    private MyAccountContract.Presenter mPresenter;
    /**
     * Stays -10 until the presenter calls showBindBankDetailsResultView.
     */
    private int mBankStatus = -10;//默认-10

    /**
     * Within this class the name hides Activity.RESULT_OK; here 17 is compared against the request
     * code, not the result code.
     */
    private static int RESULT_OK = 17;

    /**
     * Balance as the server's text; null until the first fetch returns, which makes the apply
     * button do nothing.
     */
    private String mBalance;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_my_account;
    }


    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.account_title));
        mRightTv.setText(getString(R.string.account_details));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new MyAccountPresenter(this);
        mPresenter.getBalanceAccount(UserInfoUtils.getUserToken(this),UserInfoUtils.getClientId(this));
    }


    @Override
    public void showBindBankDetailsResultView(int status) {
        mBankStatus = status;
    }

    @Override
    public void showBalanceAccountGetResultView(Balance balanceAccount) {
        // The stored string is what gets forwarded as the withdrawal amount.
        mBalance = balanceAccount.getBalance();
        mBidMoneyTv.setText(""+balanceAccount.getBalance());
        mTotalMoneyTv.setText("已从安乐家赚取的总奖励"+balanceAccount.getSum()+"元");
        mLimitMoneyTv.setText(getString(R.string.account_money_tip1) + balanceAccount.getMoney_limit() + getString(R.string.account_money_tip2));
    }




    @OnClick({R.id.rly_back,R.id.rly_right,R.id.btn_apply_tixian})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rly_back:
                // Result 3 is sent on this path and in onBackPressed, so the caller sees the same
                // code however the screen is left.
                setResult(3);
                finish();
                break;
            case R.id.rly_right:
                startActivity(new Intent(this,AccountDetailsActivity.class));
                break;
            case R.id.btn_apply_tixian:
                if(mBalance == null){
                    break;
                }
                // The test compares text, so only the exact string "0" is rejected; any other
                // string, such as "0.00", goes on to the auth-code screen.
                if(mBalance.equals("0")){
                    ToastUtils.showShort(this,"余额为0，无法提现！");
                }else {
                    Intent intent = new Intent(this,AccountAuthCodeActivity.class);
                    intent.putExtra("money",mBalance);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when both the request code is 17 and the result code is 1.
        if(requestCode == RESULT_OK && resultCode == 1){
            mPresenter.getBalanceAccount(UserInfoUtils.getUserToken(this),UserInfoUtils.getClientId(this));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(3);
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "withdraw" extra comes from ConfirmWithdrawActivity after a successful withdrawal;
        // the balance is re-fetched so the new amount is shown.
        if(intent.hasExtra("withdraw")){
            mPresenter.getBalanceAccount(UserInfoUtils.getUserToken(this),UserInfoUtils.getClientId(this));
        }
    }
}
