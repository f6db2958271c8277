/*
 * Wires PersonalOtherInfoActivity's annotated fields and click handler to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each bound view id in the source view and
 * stores it into the activity's package-private fields. For the five clickable ids it attaches a
 * debouncing listener that forwards to the activity's single onClick, which switches on the view
 * id. Those clickable views are also kept here, so unbind can detach their listeners after
 * clearing the fields.
 */
package io.dcloud.H58E8B8B4.ui.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jasonxu.fuju.library.widget.CircleImageView;

import io.dcloud.H58E8B8B4.R;

public class PersonalOtherInfoActivity_ViewBinding implements Unbinder {
    private PersonalOtherInfoActivity target;

    private View menDianLayoutView;
    private View rlyBackView;
    private View headLayoutView;
    private View nameLayoutView;
    private View phoneLayoutView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before binding.
     */
    @UiThread
    public PersonalOtherInfoActivity_ViewBinding(PersonalOtherInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalOtherInfoActivity_ViewBinding(final PersonalOtherInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type, naming the field or
        // method in the message. A layout change that drops an id therefore fails at bind time
        // rather than later with a null field.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mNameTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'mPhoneTv'", TextView.class);
        target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_stores_name, "field 'mStoreNameTv'", TextView.class);
        target.mStoreHintTipTv = Utils.findRequiredViewAsType(source, R.id.tv_stores_hint_tip, "field 'mStoreHintTipTv'", TextView.class);
        target.mStoreTipTv = Utils.findRequiredViewAsType(source, R.id.tv_store_tip, "field 'mStoreTipTv'", TextView.class);
        // This id is both a field and a click target, so the view is fetched once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.ll_mendian_layout, "field 'mMenDianLayout' and method 'onClick'");
        target.mMenDianLayout = Utils.castView(view, R.id.ll_mendian_layout, "field 'mMenDianLayout'", LinearLayout.class);
        menDianLayoutView = view;
        // DebouncingOnClickListener drops a click that comes right after another, which keeps a
        // double tap from opening two edit screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadView'", CircleImageView.class);
        // The other four click targets have no activity field, so only the view references kept
        // here reach them in unbind.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        rlyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head_layout, "method 'onClick'");
        headLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name_layout, "method 'onClick'");
        nameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone_layout, "method 'onClick'");
        phoneLayoutView = view;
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
        // Clearing target first makes a second unbind throw. Nulling the fields and listeners
        // removes the references between the views and the activity.
        PersonalOtherInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mStoreNameTv = null;
        target.mStoreHintTipTv = null;
        target.mStoreTipTv = null;
        target.mMenDianLayout = null;
        target.mHeadView = null;

        menDianLayoutView.setOnClickListener(null);
        menDianLayoutView = null;
        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
        headLayoutView.setOnClickListener(null);
        headLayoutView = null;
        nameLayoutView.setOnClickListener(null);
        nameLayoutView = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
    }
}
