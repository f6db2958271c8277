/*
 * Binds HeadLineDetailsActivity's annotated view fields to views found by id under a root view,
 * and routes clicks on the back and share layouts to the activity's onClick through ButterKnife's
 * debouncing listeners. The one-argument constructor uses the window's decor view as the root.
 * unbind clears every bound field and both click listeners, and it may run only once: a second
 * call throws IllegalStateException.
 */
package io.dcloud.H58E8B8B4.ui.headline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;

public class HeadLineDetailsActivity_ViewBinding implements Unbinder {
    private HeadLineDetailsActivity target;

    private View rlyBackView;
    private View rlyShareView;

    @UiThread
    public HeadLineDetailsActivity_ViewBinding(HeadLineDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeadLineDetailsActivity_ViewBinding(final HeadLineDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws with the given description; the view is kept so that unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
        target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        rlyBackView = view;
        // The anonymous listener holds the activity, so unbind sets it to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_share, "field 'mShareLayout' and method 'onClick'");
        target.mShareLayout = Utils.castView(view, R.id.rly_share, "field 'mShareLayout'", RelativeLayout.class);
        rlyShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_webview_head, "field 'mHeadLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadLineDetailsActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeat call fails here and
        // doesn't act on stale state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLayout = null;
        target.mShareLayout = null;
        target.mWebView = null;
        target.video_fullView = null;
        target.mHeadLayout = null;
        target.mProgressBar = null;

        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
        rlyShareView.setOnClickListener(null);
        rlyShareView = null;
    }
}
