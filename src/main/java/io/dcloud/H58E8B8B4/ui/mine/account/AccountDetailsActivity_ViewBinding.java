/*
 * Connects AccountDetailsActivity's annotated fields and click handler to views in its layout
 * using ButterKnife. The constructor finds each view by id under a root view, and unbind()
 * releases them. unbind() can be called only once.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

/**
 *      (ง •_•)ง
 * 现金流明细界面
 */

public class AccountDetailsActivity_ViewBinding implements Unbinder {

    private AccountDetailsActivity target;

    private View rlyBackView;

    @UiThread
    public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mWithdrawListView = Utils.findRequiredViewAsType(source, R.id.rly_list, "field 'mWithdrawListView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        // The back row is used only for its click handler, so it is kept here to be unhooked in
        // unbind() instead of being stored on the activity.
        rlyBackView = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps before forwarding the click to
        // target.onClick.
        rlyBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountDetailsActivity target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mWithdrawListView = null;
        target.mSwipeRefreshLayout = null;

        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
    }
}
