/*
 * Generic title-and-buttons dialog fragment whose text and options travel in the fragment
 * arguments. Builder collects the title, optional content, cancelable flag and cancel-button flag
 * into a Bundle, and create() attaches it. onViewCreated then binds the buttons and calls
 * updateDialogView to apply those options. Button clicks go to the CommonDialogCallback before the
 * dialog dismisses itself.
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
import android.widget.Button;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;

public class CommonFragmentDialog extends AppCompatDialogFragment {


    /**
     * Argument keys shared by Builder and updateDialogView; a missing key leaves the matching view
     * or setting at the layout or fragment default.
     */
    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "content";
    public static final String IS_CANCEL_ABLE = "isCancel";
    public static final String HAS_CANCEL_BTN = "cancelBtn";
    private TextView mTitleTv;
    private TextView mContentTv;
    private Button mConfirmBtn;
    private Button mCancelBtn;

    /**
     * Must be set through setCommonDialogCallback before either button is clicked, since the click
     * handlers call it without a null check.
     */
    private CommonDialogCallback mCallback;

    public interface CommonDialogCallback {
        void confirmClick(View view);

        void cancelClick(View view);
    }

    /**
     * Returns a dialog with no arguments; updateDialogView reads getArguments() unconditionally,
     * so Builder.create() is the way to get one that can be shown.
     */
    public static CommonFragmentDialog newInstance() {
        CommonFragmentDialog dialog = new CommonFragmentDialog();
        return dialog;
    }

    /**
     * 设置 Dialog 的回调
     */
    public void setCommonDialogCallback(CommonDialogCallback callback) {
        mCallback = callback;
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
        // Shares the dialog_mine_logout layout with TokenLoseFragmentDialog; the view ids looked
        // up in onViewCreated must exist in it.
        return inflater.inflate(R.layout.dialog_mine_logout, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mConfirmBtn = (Button) view.findViewById(R.id.ok_confirm);
        mCancelBtn = (Button) view.findViewById(R.id.cancel_action);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), while the dialog is still showing and
                // attached.
                mCallback.confirmClick(v);
                dismiss();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.cancelClick(v);
                dismiss();
            }
        });

        updateDialogView();
    }

    /**
     * The title is always set, and a null title clears the text; content, cancelability and the
     * cancel button change only when their key is present.
     */
    private void updateDialogView() {
        Bundle bundle = getArguments();
        mTitleTv.setText(bundle.getString(TITLE_KEY));
        if (bundle.containsKey(CONTENT_KEY)){
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(bundle.getString(CONTENT_KEY));
        }
        // Without the key the fragment keeps its default, which for a DialogFragment is
        // cancelable.
        if (bundle.containsKey(IS_CANCEL_ABLE)) {
            if (bundle.getBoolean(IS_CANCEL_ABLE)) {
                setCancelable(true);
            } else {
                setCancelable(false);
            }
        }
        if (bundle.containsKey(HAS_CANCEL_BTN)) {
            if (bundle.getBoolean(HAS_CANCEL_BTN)) {
                mCancelBtn.setVisibility(View.VISIBLE);
            } else {
                mCancelBtn.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * The title is required at construction; the other options are optional, and an option whose
     * setter is never called is left out of the Bundle.
     */
    public static class Builder {
        Bundle mBundle;

        public Builder(@NonNull String titleText) {
            mBundle = new Bundle();
            mBundle.putString(TITLE_KEY, titleText);
        }

        public Builder setContent(String content) {
            mBundle.putString(CONTENT_KEY, content);
            return this;
        }

        public Builder setIsCancelBle(boolean isCancel) {
            mBundle.putBoolean(IS_CANCEL_ABLE, isCancel);
            return this;
        }

        public Builder setHasCancelBtn(boolean hasCancelBtn) {
            mBundle.putBoolean(HAS_CANCEL_BTN, hasCancelBtn);
            return this;
        }

        public CommonFragmentDialog create() {
            CommonFragmentDialog fragmentDialog = CommonFragmentDialog.newInstance();
            fragmentDialog.setArguments(mBundle);
            return fragmentDialog;
        }
    }

}
