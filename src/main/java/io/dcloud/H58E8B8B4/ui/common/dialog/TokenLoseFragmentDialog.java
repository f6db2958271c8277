/*
 * Two-button prompt whose confirm and cancel clicks report to a DialogCallback and then dismiss
 * the dialog. newInstance puts the message in the arguments. onViewCreated binds both buttons and
 * replaces the layout's title only when the message is non-empty. The callback has to be set with
 * setDialogCallback before the user taps a button, because the handlers call it without a null
 * check.
 */
package io.dcloud.H58E8B8B4.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;

/**
 * token 失效，重新登录提示框
 */

public class TokenLoseFragmentDialog extends AppCompatDialogFragment {


    /**
     * Argument key for the message; it is private, so these arguments can only be filled through
     * newInstance.
     */
    private static final String DIALOG_TITLE_KEY = "title";
    private TextView mTitleTv;
    private DialogCallback mCallback;

    public static TokenLoseFragmentDialog newInstance(String content) {
        TokenLoseFragmentDialog dialog = new TokenLoseFragmentDialog();
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE_KEY, content);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * 设置 Dialog 的回调
     */
    public void setDialogCallback(DialogCallback callback) {
        mCallback = callback;
    }

    /**
     * confirmToken and cancelToken map to the two buttons; each is called before the dialog
     * dismisses.
     */
    public interface DialogCallback {
        void confirmToken();

        void cancelToken();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Same layout as CommonFragmentDialog, but only the title and the two buttons are used
        // here.
        return inflater.inflate(R.layout.dialog_mine_logout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.confirmToken();
                dismiss();
            }
        });
        view.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.cancelToken();
                dismiss();
            }
        });
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        // An empty or null message leaves the title text from the layout; getArguments() is
        // non-null only for instances made by newInstance.
        if (!StringUtils.isEmpty(getArguments().getString(DIALOG_TITLE_KEY))) {
            mTitleTv.setText(getArguments().getString(DIALOG_TITLE_KEY));
        }


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
