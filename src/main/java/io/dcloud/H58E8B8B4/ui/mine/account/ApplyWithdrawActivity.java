/*
 * Lets the user request a cash withdrawal to their bank card. initView may prefill and lock the
 * amount from the "balance" intent extra. initData asks the presenter for the user's bank details,
 * which come back to showBankDetailsGetResultView. A tap on the withdraw button checks the amount
 * and sends it through the presenter, and showApplyWithdrawResultView switches the screen to a
 * completed state on success. Leaving by the back row or the system back button sets result code
 * 1.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.BankUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ApplyWithdrawContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.Bank;
import io.dcloud.H58E8B8B4.model.entity.microbean.Withdraw;
import io.dcloud.H58E8B8B4.presenter.mine.ApplyWithdrawPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.dialog.WithdrawFragmentDialog;

/**
 * ༼ つ ◕_◕ ༽つ
 * 申请提现
 */

public class ApplyWithdrawActivity extends BaseActivity implements ApplyWithdrawContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.tv_card_where)
    TextView mBankTv;
    @BindView(R.id.tv_card_number)
    TextView mBankNumberTv;
    @BindView(R.id.tv_card_money)
    EditText mMoneyInputEt;

    @BindView(R.id.img_pig)
    ImageView mPigPic;
    @BindView(R.id.tv_apply_withdraw)
    TextView mWithdrawTv;
    @BindView(R.id.btn_withdraw)
    Button mWithdrawBtn;

    private ApplyWithdrawContract.Presenter mPresenter;

    /**
     * Becomes true only after a successful withdrawal response; from then on, taps on the button
     * only show a toast.
     */
    private boolean hasWithdraw = false;

    @Override
    public void initView() {

        mTitleTv.setText(getString(R.string.account_tixian));

        if (getIntent().hasExtra("balance")) {
            // The int extra becomes text, for example 500 becomes "500". The field is then
            // disabled so the amount cannot be edited.
            mMoneyInputEt.setText("" + getIntent().getIntExtra("balance", 0));
            mMoneyInputEt.setEnabled(false);//不可编辑
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mPresenter = new ApplyWithdrawPresenter(this);

        // The token and client id are read from stored user info on each request.
        mPresenter.getBankDetails(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_apply_tixian;
    }

    /**
     * 获取银行卡信息展示到页面上去
     *
     * @param bank
     */

    @Override
    public void showBankDetailsGetResultView(Bank bank) {
        // Each label is set only when its field is non-empty, otherwise the layout's default text
        // stays.
        if (!StringUtils.isEmpty(bank.getAddress())) {
            mBankTv.setText(bank.getAddress());
        }
        if (!StringUtils.isEmpty(bank.getName())) {
            // The card number is passed through BankUtils.xinBankNumber and then kongBankNumber
            // before it is shown after the bank name.
            mBankNumberTv.setText(bank.getName() + " " + BankUtils.kongBankNumber(BankUtils.xinBankNumber(bank.getNumber())));
        }

    }

    @OnClick({R.id.rly_back, R.id.btn_withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                setResult(1);
                finish();
                break;
            case R.id.btn_withdraw:
                if (!hasWithdraw) {
                    //申请提现，检查
                    if (StringUtils.isEmpty(mMoneyInputEt.getText() + "")) {
                        ToastUtils.showShort(this, "请输入提现金额");
                        return;
                    }

                    int money;
                    try {
                        // Only whole numbers are accepted. Input such as "12.5" throws
                        // NumberFormatException and shows the error toast, with no request sent.
                        money = Integer.parseInt(mMoneyInputEt.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(this, "请输入正确的提现金额");
                        return;
                    }

                    mPresenter.applyWithdraw(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this), money);
                } else {
                    ToastUtils.showShort(this, "你已经申请提现过了！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申请提现返回结果
     *
     * @param tResponseT
     */
    @Override
    public void showApplyWithdrawResultView(ResponseT<Withdraw> tResponseT) {

        if (tResponseT != null) {
            ToastUtils.showShort(this,tResponseT.getMsg());
            // Status 0 is the success case. Any other status only shows the server message in the
            // toast.
            if (tResponseT.getStatus() == 0){
                mPigPic.setImageResource(R.drawable.ic_pig_complete);
                mWithdrawTv.setText(getString(R.string.account_tixian_money_complete));
                mWithdrawBtn.setBackgroundResource(R.drawable.apply_withdraw_button_complete_bg);
                mWithdrawBtn.setTextColor(ContextCompat.getColor(this,R.color.font_house_red));
                // Setting this flag blocks repeat submissions from this screen instance.
                hasWithdraw = true;
                WithdrawFragmentDialog.newInstance().show(getSupportFragmentManager(),"dialog");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 1 is also set by the back row, so the caller gets the same code either way.
        setResult(1);
        super.onBackPressed();
    }

}
