/*
 * Shows a sample photo layout in a dialog built with a translucent style, closed by tapping its
 * close text.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H58E8B8B4.R;

/**
 * 门店拜访照片样例窗口
 */
public class ShopPicSampleDialog extends AppCompatDialogFragment {

    public static ShopPicSampleDialog newInstance() {
        return new ShopPicSampleDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title flag still applies to the dialog from onCreateDialog; theme 0 leaves the
        // look to the style chosen there.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment places this view inside the dialog returned by onCreateDialog.
        return inflater.inflate(R.layout.dialog_shop_pic_sample, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain tv_sample_close, or findViewById returns null and this call
        // throws.
        view.findViewById(R.id.tv_sample_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a plain AppCompatDialog lets the view from onCreateView fill it.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
