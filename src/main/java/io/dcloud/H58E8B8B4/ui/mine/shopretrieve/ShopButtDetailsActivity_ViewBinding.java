/*
 * Binds ShopButtDetailsActivity's annotated view fields to the views in its layout, routes clicks
 * on seven views to its onClick, and undoes all of this in unbind. The one-argument constructor
 * searches from the window's decor view; the two-argument one looks up each id, failing when a
 * required view is missing or has the wrong type. It also keeps every click view so that unbind
 * can detach the listeners. unbind works once only: it clears target first, and a second call
 * throws.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopretrieve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ShopButtDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private ShopButtDetailsActivity target;

    /**
     * The seven click views are kept only so that unbind can remove their listeners; each matches
     * one case of the activity's onClick.
     */
    private View viewShopInvite;
    private View viewBack;
    private View viewRight;
    private View viewSizeSelect;
    private View viewShopDetails;
    private View viewSelectDetails;
    private View viewSelectCity;

    @UiThread
    public ShopButtDetailsActivity_ViewBinding(ShopButtDetailsActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopButtDetailsActivity_ViewBinding(final ShopButtDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent or the view is not a TextView; the description string names
        // the field in that error message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
        target.mShopFenDianTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_fendian, "field 'mShopFenDianTv'", TextView.class);
        // Views that are both a field and a click target are found once, cast to the field's type,
        // stored for unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'mCityTv' and method 'onClick'");
        target.mCityTv = Utils.castView(view, R.id.tv_select_city, "field 'mCityTv'", TextView.class);
        viewSelectCity = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished being handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_details, "field 'mDetailsTv' and method 'onClick'");
        target.mDetailsTv = Utils.castView(view, R.id.tv_select_details, "field 'mDetailsTv'", TextView.class);
        viewSelectDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_details, "field 'mShopDetailsTv' and method 'onClick'");
        target.mShopDetailsTv = Utils.castView(view, R.id.tv_shop_details, "field 'mShopDetailsTv'", TextView.class);
        viewShopDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_size_select, "field 'mScaleName' and method 'onClick'");
        target.mScaleName = Utils.castView(view, R.id.tv_size_select, "field 'mScaleName'", TextView.class);
        viewSizeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The invite button is cast to Button, which is the declared type of mInviteBtn.
        view = Utils.findRequiredView(source, R.id.btn_shop_invite, "field 'mInviteBtn' and method 'onClick'");
        target.mInviteBtn = Utils.castView(view, R.id.btn_shop_invite, "field 'mInviteBtn'", Button.class);
        viewShopInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDuiJieRenTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_duijieren, "field 'mDuiJieRenTitleTv'", TextView.class);
        target.mShopListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_list, "field 'mShopListView'", RecyclerView.class);
        target.mPicListView = Utils.findRequiredViewAsType(source, R.id.rcy_pic_list, "field 'mPicListView'", RecyclerView.class);
        // The back and right containers have no field; they are looked up only so a listener can
        // be attached.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopButtDetailsActivity target = this.target;
        // A second unbind fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views after unbinding.
        target.mTitleTv = null;
        target.mRightTv = null;
        target.mShopNameTv = null;
        target.mShopFenDianTv = null;
        target.mCityTv = null;
        target.mDetailsTv = null;
        target.mShopDetailsTv = null;
        target.mScaleName = null;
        target.mInviteBtn = null;
        target.mDuiJieRenTitleTv = null;
        target.mShopListView = null;
        target.mPicListView = null;

        // Removing each listener drops the views' references to the anonymous listeners, which
        // hold the activity.
        viewSelectCity.setOnClickListener(null);
        viewSelectCity = null;
        viewSelectDetails.setOnClickListener(null);
        viewSelectDetails = null;
        viewShopDetails.setOnClickListener(null);
        viewShopDetails = null;
        viewSizeSelect.setOnClickListener(null);
        viewSizeSelect = null;
        viewShopInvite.setOnClickListener(null);
        viewShopInvite = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
