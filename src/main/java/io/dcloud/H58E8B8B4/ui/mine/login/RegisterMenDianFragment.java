/*
 * Dialog shown from RegisterFragment that inflates dialog_register_mendian and closes when its
 * ok_confirm view is tapped; it passes no data in or out.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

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

public class RegisterMenDianFragment extends AppCompatDialogFragment{

    public static RegisterMenDianFragment newInstance() {
        return new RegisterMenDianFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE still removes the dialog's title bar; the theme argument 0 has no effect,
        // because onCreateDialog builds the dialog with its own style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the returned view into the
        // dialog itself.
        return inflater.inflate(R.layout.dialog_register_mendian, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is the only action; nothing is reported back to the host.
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog's look comes from this translucent style resource rather than from the host
        // theme.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
