/*
 * Base for fragments. When getResLayoutId is non-zero, onCreateView inflates that layout, binds
 * views, then calls initView and initData. onViewCreated registers the subscription from
 * subscribeEvents. onDestroyView removes only that subscription, and onDestroy unbinds and clears
 * the rest. The loading, error-toast and token-lost behaviour follows the activity base, but the
 * loading message is set on every call and the login screen gets the error tag.
 */
package io.dcloud.H58E8B8B4.ui.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.ConProgressDialog;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.ui.common.dialog.TokenLoseFragmentDialog;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements BaseView{

    private Unbinder unbinder;

    private ConProgressDialog mProgressDialog;

    private CompositeSubscription mSubscriptions;

    /**
     * Kept on its own so onDestroyView can remove exactly this subscription while others added
     * through addSubscription live on.
     */
    private Subscription mEventSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 skips inflating, binding, initView and initData and returns the default
        // view from Fragment.
        if (getResLayoutId() != 0) {
            View view = inflater.inflate(getResLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
            initData(savedInstanceState);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created. The event subscription is removed in onDestroyView;
        // every other added subscription is cleared together in onDestroy.
        mEventSubscription = subscribeEvents();
        addSubscription(mEventSubscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mEventSubscription != null && mSubscriptions != null) {
            // CompositeSubscription.remove also unsubscribes it, so events stop when the view is
            // destroyed, even if the fragment itself lives on.
            mSubscriptions.remove(mEventSubscription);
        }
        mEventSubscription = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null) {
            unbinder.unbind();
        }
        // clear unsubscribes everything still held, including subscriptions added outside
        // onViewCreated, and keeps the composite usable.
        if(mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    public abstract int getResLayoutId();
    public abstract void initView(View view);
    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    public void showLoading(String content) {
        if(mProgressDialog == null) {
            mProgressDialog = new ConProgressDialog(getActivity());
        }
        // Unlike the activity version, the message is set on every call, so each call shows its
        // own text or the default loading string.
        if(StringUtils.isEmpty(content)) {
            mProgressDialog.setMessage(getString(R.string.in_loading));
        } else {
            mProgressDialog.setMessage(content);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void showNetErrorView(String content) {
        if(!StringUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTokenInvalidView(String className, int tag, final String errTag) {
        // A tag of 0 shows nothing.
        if(tag != 0) {
            final TokenLoseFragmentDialog dialog = TokenLoseFragmentDialog.newInstance(getString(R.string.token_lose_efficacy));
            dialog.setDialogCallback(new TokenLoseFragmentDialog.DialogCallback() {
                @Override
                public void confirmToken() {
                    Intent intent = new Intent(getActivity(), LoginRegisterActivity.class);
                    // errTag goes to the login screen as the "which_fragment" extra.
                    intent.putExtra("which_fragment", errTag);
                    startActivity(intent);
                }

                @Override
                public void cancelToken() {

                }
            });
            // Uses the child fragment manager, so the dialog belongs to this fragment rather than
            // to its activity.
            dialog.show(getChildFragmentManager(), "token_lose");
        }
    }

    protected void addSubscription(Subscription subscription) {
        if(subscription == null) {
            return;
        }
        if(mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    /**
     * Subclasses override this to return the event subscription for the current view. It is called
     * again each time the view is created.
     */
    protected Subscription subscribeEvents() {
        return null;
    }
}
