/*
 * Shows a title-less, translucent success popup whose confirm button calls an optional callback
 * and then closes the dialog. The callback is set with setDialogCallback before or after showing,
 * and is read only when the button is tapped.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H58E8B8B4.R;

/**
 * 提现成功弹窗
 */

public class WithdrawSuccessDialog extends AppCompatDialogFragment{

    /**
     * May stay null; the confirm click checks before calling it.
     */
    private DialogCallback callback;

    public static WithdrawSuccessDialog newInstance(){
        return new WithdrawSuccessDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 removes the title bar and keeps the theme chosen in
        // onCreateDialog.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback){
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_withdraw_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it can still use the fragment's activity.
                if(callback != null){
                    callback.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window's look comes from this translucent style, not from setStyle.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * Implemented by the host to react when the user confirms the popup.
     */
    public interface DialogCallback{
        void onConfirmClick();
    }
}
