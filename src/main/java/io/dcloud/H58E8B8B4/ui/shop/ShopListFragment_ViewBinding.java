/*
 * Resolves the six @BindView fields of ShopListFragment from a root view and clears them again on
 * unbind. The constructor finds each id and checks its type through Butter Knife's Utils; the
 * quoted field name is used in the error raised when a view is missing or has the wrong type.
 * unbind nulls the stored target before clearing the fields.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class ShopListFragment_ViewBinding implements Unbinder {
    private ShopListFragment target;

    @UiThread
    public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mHouseListView = Utils.findRequiredViewAsType(source, R.id.rcy_message_list, "field 'mHouseListView'", RecyclerView.class);
        target.mLoadFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'mLoadFailLayout'", LinearLayout.class);
        target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'mLoadingImage'", GifView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopListFragment target = this.target;
        // Because target is nulled just below, a second unbind call throws here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mHouseListView = null;
        target.mLoadFailLayout = null;
        target.mRetryBtn = null;
        target.mLoadingLayout = null;
        target.mLoadingImage = null;
    }
}
