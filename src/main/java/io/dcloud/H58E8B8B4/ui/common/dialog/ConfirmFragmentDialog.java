/*
 * One-button notice dialog: newInstance stores a message in the arguments, onViewCreated shows it
 * in the title view, and tapping the confirm text only dismisses the dialog. No result is reported
 * back to the caller.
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

/**
 * 确认弹窗
 */

public class ConfirmFragmentDialog extends AppCompatDialogFragment {


    private TextView mTitleTv;
    private TextView mConfirmTv;

    /**
     * Argument key for the message, written by newInstance and read by updateViews.
     */
    public static final String EXTRA_KEY_CONTENT = "extra_key_content";

    public static ConfirmFragmentDialog newInstance(String content) {
        ConfirmFragmentDialog dialog = new ConfirmFragmentDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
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
        return inflater.inflate(R.layout.dialog_mine_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mConfirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm has no callback; dismissing is its only effect.
                dismiss();
            }
        });
        updateViews();
    }

    /**
     * 更新View
     */
    private void updateViews() {
        // newInstance always writes the key, so a null message still counts as present and clears
        // the title; the layout's own title text remains only when arguments lack the key.
        Bundle bundle = getArguments();
        if (bundle.containsKey(EXTRA_KEY_CONTENT)) {
            mTitleTv.setText(bundle.getString(EXTRA_KEY_CONTENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
