/*
 * Binds WebViewActivity's annotated fields to views found under a root view, and routes clicks on
 * the back and share views to its onClick. The one-argument constructor uses the activity's decor
 * view as that root. Each lookup is required, so a layout missing any id fails at bind time.
 * unbind clears the fields and listeners and may be called only once.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;

public class WebViewActivity_ViewBinding implements Unbinder {

    private WebViewActivity target;

    /**
     * Kept so unbind can detach the click listeners from the back view and this field's companion,
     * the share view.
     */
    private View view2131296723;
    private View view2131296760;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
        target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        view2131296723 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap
        // does not finish twice or open two share dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.rly_share, "field 'mShareLayout' and method 'onClick'");
        target.mShareLayout = Utils.castView(view, R.id.rly_share, "field 'mShareLayout'", RelativeLayout.class);
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_webview_head, "field 'mHeadLayout'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLayout = null;
        target.mTitleTv = null;
        target.mWebView = null;
        target.mShareLayout = null;
        target.video_fullView = null;
        target.mHeadLayout = null;
        target.mProgressBar = null;

        // Removing the listeners drops their references to the activity.
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
    }
}
