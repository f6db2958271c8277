/*
 * Connects PersonalInfoEditActivity's annotated fields and its onClick method to the views of its
 * layout. The constructor looks up each id and throws if a view is missing or has the wrong type.
 * It stores the views in the activity fields and gives the five clickable views a debouncing
 * listener that forwards to target.onClick. unbind undoes this in reverse: it clears the activity
 * fields, detaches the listeners and drops its own references, and a second call throws.
 */
package io.dcloud.H58E8B8B4.ui.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class PersonalInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. It is null after unbinding, which is how a
     * repeated unbind is detected.
     */
    private PersonalInfoEditActivity target;

    /**
     * The five views that have click listeners, kept only so unbind can remove those listeners.
     */
    private View scaleSelectView, selectDetailsView, selectCityView, backView, submitView;

    @UiThread
    public PersonalInfoEditActivity_ViewBinding(PersonalInfoEditActivity activity) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoEditActivity_ViewBinding(final PersonalInfoEditActivity target, View sources) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view is not of the given class.
        // The quoted field name is used in that error message.
        target.mTitleTv = Utils.findRequiredViewAsType(sources, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mStoreTipTv = Utils.findRequiredViewAsType(sources, R.id.tv_bind_store, "field 'mStoreTipTv'", TextView.class);
        target.mContentEdit = Utils.findRequiredViewAsType(sources, R.id.edit_id, "field 'mContentEdit'", EditText.class);
        target.mShopLocationLayout = Utils.findRequiredViewAsType(sources, R.id.ll_shop_location, "field 'mShopLocationLayout'", LinearLayout.class);
        target.mShopBindLayout = Utils.findRequiredViewAsType(sources, R.id.ll_shop_bindId, "field 'mShopBindLayout'", LinearLayout.class);
        target.mShopScaleLayout = Utils.findRequiredViewAsType(sources, R.id.ll_shop_scale, "field 'mShopScaleLayout'", LinearLayout.class);
        // The scale label is both a field and a click source, so it is found once as a plain View
        // and then cast for the field.
        View scaleView = Utils.findRequiredView(sources, R.id.tv_size_select, "field 'mScaleTv' and method 'onClick'");
        target.mScaleTv = Utils.castView(scaleView, R.id.tv_size_select, "field 'mScaleTv'", TextView.class);
        scaleSelectView = scaleView;
        // DebouncingOnClickListener drops clicks that come too close together, which keeps a
        // double tap from running onClick twice.
        scaleSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        View detailsView = Utils.findRequiredView(sources, R.id.tv_select_details, "field 'mSelectDetailsTv' and method 'onClick'");
        target.mSelectDetailsTv = Utils.castView(detailsView, R.id.tv_select_details, "field 'mSelectDetailsTv'", TextView.class);
        selectDetailsView = detailsView;
        selectDetailsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        View cityView = Utils.findRequiredView(sources, R.id.tv_select_city, "field 'mSelectCityTv' and method 'onClick'");
        target.mSelectCityTv = Utils.castView(cityView, R.id.tv_select_city, "field 'mSelectCityTv'", TextView.class);
        selectCityView = cityView;
        selectCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Back and submit have no activity field and are held only here, for detaching in unbind.
        backView = Utils.findRequiredView(sources, R.id.rly_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        submitView = Utils.findRequiredView(sources, R.id.btn_submit, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoEditActivity target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity. Code that touches them after
        // unbind would hit a NullPointerException.
        target.mTitleTv = null;
        target.mStoreTipTv = null;
        target.mContentEdit = null;
        target.mShopLocationLayout = null;
        target.mShopBindLayout = null;
        target.mShopScaleLayout = null;
        target.mScaleTv = null;
        target.mSelectDetailsTv = null;
        target.mSelectCityTv = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        scaleSelectView.setOnClickListener(null);
        scaleSelectView = null;
        selectDetailsView.setOnClickListener(null);
        selectDetailsView = null;
        selectCityView.setOnClickListener(null);
        selectCityView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
