/*
 * Shows a fixed location-failure tip as a dialog that closes when its confirm button is tapped.
 * onCreateDialog supplies an AppCompatDialog with the translucent style. The layout from
 * onCreateView becomes that dialog's content. The no-title request made in onCreate is applied to
 * that returned dialog.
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
 * 定位失败提示窗口
 */
public class LocationFailureFragmentDialog extends AppCompatDialogFragment {

    /**
     * Takes no arguments and sets none, so every instance shows the same content.
     */
    public static LocationFailureFragmentDialog newInstance() {
        return new LocationFailureFragmentDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default theme; only the no-title flag matters here, because
        // onCreateDialog below never reads the theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment sets this view as the dialog's content
        // itself.
        return inflater.inflate(R.layout.dialog_location_failure_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss closes the dialog and removes this fragment, so a new instance is needed
                // to show the tip again.
                dismiss();
            }
        });
    }

    // 此处我是直接覆写了Dialog的OnCreateDialog方法进行Dialog的样式
    // 添加或修改,若要只简单修改Dialog的样式也可以直接使用
    // DialogFragment.setStyle方法进行设置
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window's look comes only from this style argument.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
