/*
 * Shows a launch screen and forwards to MainActivity after 1.2 seconds, or to the guide screen on
 * first launch. The forward runs from an Rx timer observed on the main thread, and the
 * subscription is kept so onDestroy can cancel it.
 */
package io.dcloud.H58E8B8B4.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StatusBarUtil;
import io.dcloud.H58E8B8B4.common.utils.StatusBarUtil2;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 启动页面
 */

public class SplashActivity extends AppCompatActivity {

  private Subscription mSubscription;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On first launch the layout and timer are skipped and the activity finishes right after
    // starting the guide.
    if (UserInfoUtils.isFirstLaunch(this)) {
      GuideActivity.start(this);
      finish();
    } else {
      setContentView(R.layout.activity_splash_main);
      setStatusBar();
      initData();
    }
  }

  public void initData() {
    // The timer emits once after 1200 ms; observeOn moves the callback to the main thread, where
    // the activity start and transition run.
    mSubscription = Observable.timer(1200, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
          @Override public void call(Long aLong) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
            finish();
          }
        });
  }

  @Override protected void onDestroy() {
    // Unsubscribing stops a pending timer, so leaving the splash early does not open MainActivity
    // afterward.
    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
      mSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  protected void setStatusBar() {
    StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    StatusBarUtil2.StatusBarLightMode(this);
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, SplashActivity.class));
  }
}
