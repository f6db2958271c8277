/*
 * Connects ApplyWithdrawActivity's annotated fields and click handlers to views in its layout
 * using ButterKnife. The constructor finds the six display views by id, binds the withdraw button
 * as both a field and a click target, and binds the back row only for clicks. Both clicks go to
 * the activity's single onClick, which tells them apart by view id. unbind() clears everything and
 * can be called only once.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

/**
 * ༼ つ ◕_◕ ༽つ
 * 申请提现
 */

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {

    private ApplyWithdrawActivity target;

    private View btnWithdrawView;
    private View rlyBackView;

    @UiThread
    public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target,target.getWindow().getDecorView());
    }


    @UiThread
    public ApplyWithdrawActivity_ViewBinding(final ApplyWithdrawActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mBankTv = Utils.findRequiredViewAsType(source, R.id.tv_card_where, "field 'mBankTv'", TextView.class);
        target.mBankNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mBankNumberTv'", TextView.class);
        target.mMoneyInputEt = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'mMoneyInputEt'", EditText.class);
        target.mPigPic = Utils.findRequiredViewAsType(source, R.id.img_pig, "field 'mPigPic'", ImageView.class);
        target.mWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_apply_withdraw, "field 'mWithdrawTv'", TextView.class);

        // The button is found once and kept so the same view can be cast into mWithdrawBtn and
        // also have its listener removed later.
        btnWithdrawView = Utils.findRequiredView(source, R.id.btn_withdraw,"field 'mWithdrawBtn' and method 'onClick'");
        target.mWithdrawBtn = Utils.castView(btnWithdrawView, R.id.btn_withdraw, "field 'mWithdrawBtn'", Button.class);
        // The debouncing wrapper drops rapid repeat taps, which helps against duplicate withdrawal
        // submissions before the presenter responds.
        btnWithdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        rlyBackView = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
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
        ApplyWithdrawActivity target = this.target;
        // Fails fast on a second call, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mBankTv = null;
        target.mBankNumberTv = null;
        target.mMoneyInputEt = null;
        target.mPigPic = null;
        target.mWithdrawTv = null;
        target.mWithdrawBtn = null;

        // Click listeners are removed as well as fields cleared, so the views no longer hold a
        // reference back to the activity.
        btnWithdrawView.setOnClickListener(null);
        btnWithdrawView = null;

        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
    }
}
