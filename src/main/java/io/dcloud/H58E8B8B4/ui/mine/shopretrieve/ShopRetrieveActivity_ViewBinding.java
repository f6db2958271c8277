/*
 * Connects ShopRetrieveActivity's search button, clear layout, keyword field and result list to
 * views found under a root view. The two clickable views get debouncing listeners that forward to
 * target.onClick. They are kept in view2131296972 and view2131296729 so unbind can detach them.
 * unbind clears the four fields and both listeners and throws IllegalStateException if called a
 * second time.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopretrieve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

@SuppressWarnings("ALL")
public class ShopRetrieveActivity_ViewBinding implements Unbinder {
    private ShopRetrieveActivity target;
    private View view2131296729;
    private View view2131296972;

    @UiThread
    public ShopRetrieveActivity_ViewBinding(ShopRetrieveActivity target) {
        // Binds against the window's decor view, so every bound id must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopRetrieveActivity_ViewBinding(final ShopRetrieveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, so a layout without the search button or
        // the clear layout fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
        target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The keyword field and the list have no click handler here, so each is only found and
        // cast.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
        target.mRetrieveListView = Utils.findRequiredViewAsType(source, R.id.rcy_shopRetrieve_list, "field 'mRetrieveListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopRetrieveActivity target = this.target;
        // Clearing target before the fields makes a second call fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBtn = null;
        target.mClearLayout = null;
        target.mSearchEt = null;
        target.mRetrieveListView = null;

        // Removing both listeners stops these views from reaching the activity through this
        // binding.
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
    }
}
