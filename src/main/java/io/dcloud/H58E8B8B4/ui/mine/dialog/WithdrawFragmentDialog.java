/*
 * Shows a confirm dialog with a translucent theme and a layout inflated from resources. Tapping
 * the confirm view notifies an optional listener and then dismisses the dialog. The listener is
 * attached through setDialogCallback after newInstance, and it is the only state the fragment
 * keeps.
 */
package io.dcloud.H58E8B8B4.ui.mine.dialog;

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

public class WithdrawFragmentDialog extends AppCompatDialogFragment {
    private DialogCallback callback;
    public static WithdrawFragmentDialog newInstance(){
        return new WithdrawFragmentDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_apply_withdraw, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the same translucent dialog theme as the scale dialog. The inflated layout from
        // onCreateView becomes its content.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The dialog is dismissed whether or not one was set.
                if(callback != null) {
                    callback.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    public void setDialogCallback(DialogCallback pCallback){
        this.callback = pCallback;
    }

    public interface DialogCallback{
        void onConfirmClick();
    }
}
