/*
 * Asks the user to confirm or cancel a logout in a dialog. The confirm button calls the
 * LogoutDialogCallback and then closes the dialog, and the cancel button only closes it.
 * setLogoutDialogCallback must be called before confirm is tapped, since mCallback is used
 * directly.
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

public class LogoutFragmentDialog extends AppCompatDialogFragment {

    private LogoutDialogCallback mCallback;

    public interface  LogoutDialogCallback {
        void confirmLogout(View view);
    }

    /**
     * Takes no arguments, so a re-created instance needs no saved state but loses its callback.
     */
    public static LogoutFragmentDialog newInstance() {
        return new LogoutFragmentDialog();
    }

    public void setLogoutDialogCallback(LogoutDialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mine_logout, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the dialog's root view, not the tapped button v, and runs
                // before dismiss.
                mCallback.confirmLogout(view);
                dismiss();
            }
        });
        view.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses an AppCompatDialog in the translucent dialog style in place of the default dialog.
        return new AppCompatDialog(getActivity(),R.style.Construction_DialogStyle_Translucent);
    }
}
