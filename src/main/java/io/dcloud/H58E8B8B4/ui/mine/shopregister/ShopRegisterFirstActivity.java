/*
 * Asks the user for a shop manager's phone number, checks it locally, and asks the presenter
 * whether that number is already registered. The presenter answers through
 * showGetPhoneIsRegisterResultView, which routes to the full registration form or the shop details
 * screen, or shows the server's message. A network failure comes back through showNetErrorView.
 * Both paths close the progress spinner opened when the request began.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kaopiz.kprogresshud.KProgressHUD;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopRegisterPhoneContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopPhone;
import io.dcloud.H58E8B8B4.presenter.mine.ShopRegisterPhonePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopretrieve.ShopDetailsActivity;

public class ShopRegisterFirstActivity extends BaseActivity implements ShopRegisterPhoneContract.View{
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.edit_iphone)
    EditText mPhoneEt;
    @BindView(R.id.btn_next)
    Button mNextBtn;
    /**
     * Created in initData; the delayed request below reads it, so initData must have run before
     * the next button can fire.
     */
    private ShopRegisterPhoneContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.register_mendian));
        // Cancellable, so the user can close the spinner while the delayed request is still
        // pending; the result handlers check isShowing before dismissing.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ShopRegisterPhonePresenter(this);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only length is checked: "1380013800" (10 characters) is rejected, while any 11
                // characters, even non-digits, pass to the server.
                if(StringUtils.isEmpty(mPhoneEt.getText()+"") || mPhoneEt.getText().toString().length() != 11){
                    ToastUtils.showShort(ShopRegisterFirstActivity.this, getString(R.string.phone_not_correct));
                }else {
                    if(mProgressHud != null)
                        mProgressHud.show();
                    // The query starts 500 ms after the spinner appears. The Handler is built on
                    // the UI thread, so run executes there too. The phone text is read when run
                    // executes, not when the button is tapped.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getPhoneRegisterState(
                                    UserInfoUtils.getUserToken(ShopRegisterFirstActivity.this),
                                    UserInfoUtils.getClientId(ShopRegisterFirstActivity.this),
                                    mPhoneEt.getText().toString()
                            );
                        }
                    }, 500);
                }
            }
        });
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_register_first;
    }

    /**
     * Routes to the next screen according to the phone's registration level.
     */
    @Override
    public void showGetPhoneIsRegisterResultView(ResponseT<ShopPhone> data) {
        // The spinner is closed first, so it disappears whatever branch follows.
        if(mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
        // Status -1 carries a level in the data: levels 0 and 1 open the registration form with
        // the typed phone, level 2 opens shop details for the returned id, level 3 stays here and
        // shows the server message, and any other level does nothing.
        if(data.getStatus() == -1){
            if(data.getData() != null && (data.getData() instanceof ShopPhone)){
                switch (data.getData().getNew_level()){
                    case 0://TO shop register activity
                    case 1:
                        ShopRegisterActivity.start(this, mPhoneEt.getText()+"");
                        finish();
                        break;
                    case 2://TO shop details activity
                        // The "shop_register" tag tells the details screen which flow opened it.
                        ShopDetailsActivity.startFromShopRegister(ShopRegisterFirstActivity.this,
                                data.getData().getId(),
                                "shop_register"
                                );
                        finish();
                        break;
                    case 3://Toast
                        ToastUtils.showShort(ShopRegisterFirstActivity.this, data.getMsg());
                        break;
                }
            }
        }else if(data.getStatus() == 0){
            ShopRegisterActivity.start(this, mPhoneEt.getText()+"");
            finish();
        }
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        // The base class handles the error display; this override only makes sure the spinner does
        // not keep spinning after a failed request.
        super.showNetErrorView(errorMsg);
        if(mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
    }
}
