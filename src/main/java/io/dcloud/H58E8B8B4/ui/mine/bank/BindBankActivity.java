/*
 * Screen where the user binds a bank card by entering the bank name, the card number and a
 * verification code. Tapping get-code starts a 60-second countdown on the button and asks the
 * presenter to send a code. Confirm checks that the three fields are filled, then passes them with
 * the user token and device id to the presenter. The presenter answers through the two
 * show...ResultView callbacks; on status 0 the screen returns RESULT_FINISH to its caller and
 * closes. A text watcher on the card field regroups the digits into blocks of four while keeping
 * the cursor in place.
 */
package io.dcloud.H58E8B8B4.ui.mine.bank;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.BindBankContract;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.presenter.mine.BindBankPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡
 */
public class BindBankActivity extends BaseActivity implements BindBankContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.et_bank_name)
    EditText mBankName;
    @BindView(R.id.et_bank_number)
    EditText mBankNumber;
    @BindView(R.id.et_auth_code)
    EditText mAuthCode;
    @BindView(R.id.btn_get_code)
    Button mGetCode;
    /**
     * Created in initData, called from the click handler, and unsubscribed in onDestroy.
     */
    private BindBankContract.Presenter mPresenter;

    /**
     * Created in initData with 60 s and one-second ticks; cancelled in onDestroy.
     */
    private TimeCount mTimeCount;

    /**
     * Drives the get-code button's label and clickability; as an inner class it reaches mGetCode
     * directly.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable for the whole countdown, so no second code can be asked
            // for until onFinish. With 59400 ms left, 59400 / 1000 gives 59 seconds in the label.
            mGetCode.setClickable(false);
            mGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again so a new code can be requested.
            mGetCode.setClickable(true);
            mGetCode.setText("重新获取验证码");
        }
    }

    /**
     * Result code sent back on a successful bind; MyBankActivity reloads the card details only
     * when it receives this value.
     */
    public static final int RESULT_FINISH = 34;

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.bank_bind_title));
        mUserName.setText(UserInfoUtils.getUserName(this));
        // The formatting watcher is attached once, when the views are set up.
        bankCardNumAddSpace(mBankNumber);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTimeCount = new TimeCount(60000, 1000);
        mPresenter = new BindBankPresenter(this);
    }

    @Override
    public void showAuthCodeGetResultView(Response response) {
        if (response != null) {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showBindBankResultView(Response response) {
        if (response != null) {
            ToastUtils.showShort(this, response.getMsg());
            // Status 0 counts as success; for any other status only the message is shown and the
            // form stays open.
            if (response.getStatus() == 0) {

                setResult(RESULT_FINISH);
                finish();
            }
        }
    }

    @OnClick({R.id.rly_back, R.id.btn_get_code, R.id.btn_add_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_get_code:
                if (NetWorkUtil.isNetConnected(this)) {
                    // The countdown starts before the request and runs whatever the response turns
                    // out to be.
                    mTimeCount.start();
                    mPresenter.getAuthCode(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
                } else {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                }
                break;
            case R.id.btn_add_confirm:
                // Appending "" turns the Editable into a String. The fields are checked in order
                // and only the first empty one's message is shown.
                if (StringUtils.isEmpty(mBankName.getText() + "")) {
                    ToastUtils.showShort(this, "请输入银行及支行");
                } else if (StringUtils.isEmpty(mBankNumber.getText() + "")) {
                    ToastUtils.showShort(this, "请输入银行卡号");
                } else if (StringUtils.isEmpty(mAuthCode.getText() + "")) {
                    ToastUtils.showShort(this, "请输入验证码");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", UserInfoUtils.getUserToken(this));
                    params.put("deviceId", UserInfoUtils.getClientId(this));
                    params.put("bank", mBankName.getText().toString());
                    // The grouping spaces added by the watcher are stripped so only the digits are
                    // sent.
                    params.put("bankcard", mBankNumber.getText().toString().replace(" ",""));
                    params.put("code", mAuthCode.getText().toString());
                    mPresenter.bindBankConfirm(params);
                }
                break;
        }
    }

    public void bankCardNumAddSpace(EditText mEditText) {

        mEditText.addTextChangedListener(new TextWatcher() {

            // Text length before the edit, compared in onTextChanged to tell whether the length
            // changed.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Set when a reformat is due, and also used to stop the watcher from reformatting its
            // own setText.
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text before the edit; afterTextChanged compares it with the
            // spaces it inserts to move the cursor.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                beforeTextLength = s.length();
                // The buffer is emptied before each edit so that, after onTextChanged, it holds
                // only the new text.
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int before, int count) {
                onTextLength = text.length();
                buffer.append(text.toString());
                // A reformat is needed only when the length changed and the text is longer than
                // three characters. When setText in afterTextChanged triggers this watcher again,
                // isChanged is still true, so this branch sets it false and the nested
                // afterTextChanged does nothing, which prevents endless recursion.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Removes every space; the index does not advance after a deletion because the
                    // next character moves into that slot.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    int indexB = 0;
                    int konggeNumberC = 0;
                    // Each inserted space shifts the rest right, so the checks at 9, 14 and 19
                    // each land after the next four digits: "12345678901" becomes "1234 5678 901".
                    // At most four spaces are added, so any digits past the sixteenth stay in one
                    // group.
                    while (indexB < buffer.length()) {
                        //每四位数字后插入空格，并记录插入的空格数以调整光标位置
                        if (indexB == 4 || indexB == 9 || indexB == 14 || indexB == 19) {
                            buffer.insert(indexB, ' ');
                            konggeNumberC++;
                        }
                        indexB++;
                    }
                    // The cursor moves right only when spaces were added. Typing 5 after "1234"
                    // (no spaces) gives "1234 5" with one space, so the cursor moves from 5 to 6,
                    // past the new space. When spaces are removed the cursor is not shifted.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor inside the new text so setSelection gets a valid offset.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    // This setText triggers the watcher again; the isChanged toggle in
                    // onTextChanged makes that nested pass do nothing.
                    mEditText.setText(str);
                    Selection.setSelection(mEditText.getText(), location);
                    // Cleared so the next user edit is judged on its own.
                    isChanged = false;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter and cancels the countdown, so onTick no longer updates the
        // button after the screen is gone.
        mPresenter.unSubscribe();
        mTimeCount.cancel();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_bind_bank;
    }


}
