/*
 * Base for activities. onCreate runs in a fixed order: set the layout, tint the status bar, bind
 * views, register push services, call initView, then initData, and finally register any
 * subscription returned by subscriptionEvents. A lazily made progress dialog and a
 * CompositeSubscription are shared across calls. onDestroy dismisses the dialog, unbinds the views
 * and clears the subscriptions. Resume and pause are reported to MobclickAgent. getResources
 * resets the configuration to defaults on each call.
 */
package io.dcloud.H58E8B8B4.ui.common.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.service.FuJuIntentService;
import io.dcloud.H58E8B8B4.common.service.FuJuPushService;
import io.dcloud.H58E8B8B4.common.uielements.ConProgressDialog;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.SystemBarHelper;
import io.dcloud.H58E8B8B4.ui.common.dialog.TokenLoseFragmentDialog;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements BaseView{

    private Unbinder unbinder;

    private ConProgressDialog mProgressDialog;

    private CompositeSubscription mSubscriptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds views in the content.
        // initView and initData run after binding, so bound fields are already set there.
        setContentView(getResLayoutId());
        setStatusBar();
        unbinder = ButterKnife.bind(this);
        initGeTui();
        initView();
        initData(savedInstanceState);
        // The subscription is added last, after initData, and the default null return is ignored
        // by addSubscription.
        addSubscription(subscriptionEvents());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(mSubscriptions != null) {
            // clear unsubscribes everything but leaves the composite usable, unlike unsubscribe.
            mSubscriptions.clear();
        }
    }

    protected void setStatusBar() {
        // Below KitKat nothing is tinted. On MIUI 6 or later, Flyme 4 or later, or Android M and
        // up, the status bar gets dark mode with the lighter tint. Other devices get only the
        // darker tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(SystemBarHelper.isMIUI6Later() ||
                    SystemBarHelper.isFlyme4Later()||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SystemBarHelper.setStatusBarDarkMode(this);
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#eaeaea"), 0);
            } else {
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#bbbbbb"),0);
            }
        }
    }

    /**
     * Hooks that subclasses fill in. onCreate calls them as getResLayoutId, then initView, then
     * initData.
     */
    public abstract int getResLayoutId();
    public abstract void initData(@Nullable Bundle savedInstanceState);
    public abstract void initView();
    /**
     * Runs on every activity creation and registers both push service classes with the application
     * context, not the activity.
     */
    protected void initGeTui() {
        PushManager.getInstance().initialize(getApplicationContext(), FuJuPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), FuJuIntentService.class);
    }

    @Override
    public void showLoading(String content) {
        // The message is set only when the dialog is first created. Later calls show the same
        // dialog with its first message, whatever content they pass.
        if(mProgressDialog == null) {
            mProgressDialog = new ConProgressDialog(this);
            if(StringUtils.isEmpty(content)) {
                mProgressDialog.setMessage(getString(R.string.in_loading));
            } else {
                mProgressDialog.setMessage(content);
            }
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void showNetErrorView(String content) {
        if(!StringUtils.isEmpty(content)) {
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTokenInvalidView(String className, int errCode, String errTag) {
        // An errCode of 0 shows nothing. Any other value shows the token-lost dialog, whose
        // confirm button opens the login screen.
        if(errCode!=0) {
            final TokenLoseFragmentDialog dialog = TokenLoseFragmentDialog.newInstance(getString(R.string.token_lose_efficacy));
            dialog.setDialogCallback(new TokenLoseFragmentDialog.DialogCallback() {
                @Override
                public void confirmToken() {
                    Intent intent = new Intent(BaseActivity.this, LoginRegisterActivity.class);
                    startActivity(intent);
                }
                @Override
                public void cancelToken() {}
            });
            dialog.show(getSupportFragmentManager(), "token_lose");
        }
    }

    /**
     * Null subscriptions are skipped, and the composite is made on the first non-null one.
     */
    protected void addSubscription(Subscription subscription) {
        if(subscription == null) {
            return;
        }
        if(mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    /**
     * Subclasses override this to return a subscription that is kept until onDestroy. The default
     * null adds nothing.
     */
    protected Subscription subscriptionEvents() {
        return null;
    }

    @Override
    public Resources getResources() {
        // Each call applies a default Configuration, such as font scale 1, to the resources, so
        // text size does not follow the system font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
