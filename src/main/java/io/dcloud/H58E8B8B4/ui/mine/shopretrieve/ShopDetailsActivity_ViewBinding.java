/*
 * Connects ShopDetailsActivity's annotated fields and click handler to views found under a root
 * view. The constructor looks up each required view, casts it and assigns it to the activity. For
 * the four clickable views it also attaches a debouncing listener that forwards to target.onClick,
 * and it keeps those views in the view2131... fields so unbind can detach them. unbind clears
 * every field and listener and works once: a second call finds target null and throws
 * IllegalStateException.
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

@SuppressWarnings("ALL")
public class ShopDetailsActivity_ViewBinding implements Unbinder {
    private ShopDetailsActivity target;
    private View view2131296934;
    private View view2131296723;
    private View view2131296756;
    private View view2131296328;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Uses the window's decor view as the root, so every bound id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
        target.mShopFenDianTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_fendian, "field 'mShopFenDianTv'", TextView.class);
        target.mShopOwnerTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_owner, "field 'mShopOwnerTv'", TextView.class);
        target.mShopListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_list, "field 'mShopListView'", RecyclerView.class);
        target.mDuiJieRenTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_duijieren, "field 'mDuiJieRenTitleTv'", TextView.class);
        // The invite button and the phone text need both a field and a listener, so each is found
        // once, then cast and stored.
        view = Utils.findRequiredView(source, R.id.btn_shop_invite, "field 'mInviteBtn' and method 'onClick'");
        target.mInviteBtn = Utils.castView(view, R.id.btn_shop_invite, "field 'mInviteBtn'", Button.class);
        view2131296328 = view;
        // DebouncingOnClickListener ignores clicks that follow one another too closely, so a fast
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ke_phone, "field 'mPhoneTv' and method 'onClick'");
        target.mPhoneTv = Utils.castView(view, R.id.tv_ke_phone, "field 'mPhoneTv'", TextView.class);
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rly_back and rly_right have no field in the activity; they are held here only so unbind
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsActivity target = this.target;
        // Clearing target first makes any second unbind fail at once instead of touching views
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mRightTv = null;
        target.mShopNameTv = null;
        target.mShopFenDianTv = null;
        target.mShopOwnerTv = null;
        target.mShopListView = null;
        target.mDuiJieRenTitleTv = null;
        target.mInviteBtn = null;
        target.mPhoneTv = null;

        // Removing the listeners stops these views from reaching the activity through this
        // binding.
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
    }
}
