package io.dcloud.H58E8B8B4.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // layout and field types must stay in step.
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        // Cast to the app's own SwipeRefreshLayout, matching the field type rather than the
        // support class.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mMessageListView = Utils.findRequiredViewAsType(source, R.id.rcy_message_list, "field 'mMessageListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind is rejected because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code touching these views must check for null, as refresh() and the
        // handler do.
        target.mEmptyLayout = null;
        target.mTitleTv = null;
        target.mBackLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mMessageListView = null;
    }
}
