/*
 * Connects a ReportActivity to the views in its layout and sends their clicks to it, then undoes
 * those links in unbind. The constructor looks up each required view under the source root. Views
 * the activity needs as fields are cast and stored on the target. Ten of the views also get a
 * click listener that forwards to the target's single onClick, and those ten are kept here so
 * unbind can detach them. Build one instance and call unbind once, since a second call throws.
 */
package io.dcloud.H58E8B8B4.ui.house.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

/**
 * Unbinder for ReportActivity. It is created with the views that exist at that moment and cleared
 * by unbind, after which the instance cannot be reused.
 */
public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private ReportActivity target;

    /**
     * One retained reference per clicked view, ten in all. unbind needs them to remove the
     * listeners, because the target fields cover only some of those views.
     */
    private View view2131296967;
    private View view2131296965;
    private View view2131296870;
    private View view2131297014;
    private View view2131296723;
    private View view2131296751;
    private View view2131296720;
    private View view2131296749;
    private View view2131296899;
    private View view2131296325;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the search root, so call it only after the activity's
        // content view is set. Otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type. The
        // quoted text names the field or method in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", EditText.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast. The same object then goes to the field, the retained reference and the listener.
        view = Utils.findRequiredView(source, R.id.tv_report_time, "field 'mTime' and method 'onClick'");
        target.mTime = Utils.castView(view, R.id.tv_report_time, "field 'mTime'", TextView.class);
        view2131296967 = view;
        // Every listener forwards to the one target.onClick, which has to tell the views apart by
        // the view it receives. The debouncing base drops repeat clicks that arrive before the
        // first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_date, "field 'mDate' and method 'onClick'");
        target.mDate = Utils.castView(view, R.id.tv_report_date, "field 'mDate'", TextView.class);
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_banche, "field 'mBanChe' and method 'onClick'");
        target.mBanChe = Utils.castView(view, R.id.tv_banche, "field 'mBanChe'", TextView.class);
        view2131296870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zijia, "field 'mZiJia' and method 'onClick'");
        target.mZiJia = Utils.castView(view, R.id.tv_zijia, "field 'mZiJia'", TextView.class);
        view2131297014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are stored on the target but get no listener, so unbind only nulls their
        // fields.
        target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.ll_report_location, "field 'mLocationLayout'", LinearLayout.class);
        target.mNumLayout = Utils.findRequiredViewAsType(source, R.id.ll_report_num, "field 'mNumLayout'", LinearLayout.class);
        target.mPeopleNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mPeopleNumTv'", TextView.class);
        target.mPullDown = Utils.findRequiredViewAsType(source, R.id.imgBtn_pull, "field 'mPullDown'", ImageButton.class);
        target.mBeiZhu = Utils.findRequiredViewAsType(source, R.id.edit_beizhu, "field 'mBeiZhu'", EditText.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_checkbox, "field 'mCheckBox'", CheckBox.class);
        target.mClientListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mClientListView'", RecyclerView.class);
        target.mHouseListView = Utils.findRequiredViewAsType(source, R.id.rcy_house_list, "field 'mHouseListView'", RecyclerView.class);
        // The remaining six views have a click handler but no field on the target. They are
        // reachable only through the retained references.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_pull_layout, "method 'onClick'");
        view2131296751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_add, "method 'onClick'");
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_minus, "method 'onClick'");
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guize, "method 'onClick'");
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClick'");
        view2131296325 = view;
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
        // Reads into a local first because the field is cleared before the views are released.
        ReportActivity target = this.target;
        // Bindings are cleared once, so a repeated call fails here instead of touching null
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, so the views cannot be used through
        // these fields after unbind.
        target.mTitle = null;
        target.mLocation = null;
        target.mTime = null;
        target.mDate = null;
        target.mBanChe = null;
        target.mZiJia = null;
        target.mLocationLayout = null;
        target.mNumLayout = null;
        target.mPeopleNumTv = null;
        target.mPullDown = null;
        target.mBeiZhu = null;
        target.mCheckBox = null;
        target.mClientListView = null;
        target.mHouseListView = null;

        // Removes each listener before dropping the reference, so the view no longer holds a
        // listener that captures the target activity.
        view2131296967.setOnClickListener(null);
        view2131296967 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296870.setOnClickListener(null);
        view2131296870 = null;
        view2131297014.setOnClickListener(null);
        view2131297014 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296751.setOnClickListener(null);
        view2131296751 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
    }
}
