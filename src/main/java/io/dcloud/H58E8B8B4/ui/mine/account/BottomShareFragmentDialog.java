/*
 * Shows a bottom-sheet dialog of share options and reports the chosen one through
 * ShareClickListener. onCreateDialog inflates the option rows, sends their clicks to this
 * fragment, and keeps the sheet's BottomSheetBehavior. onStart fully expands the sheet, and
 * onClick calls the listener set by setShareListener and then dismisses. The behavior exists only
 * after onCreateDialog has run.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.dialog.BottomSheetDialog;

/**
 *      (ง •_•)ง
 * 底部弹出的分享
 */

public class BottomShareFragmentDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private LinearLayout mShareWeiChat;// 微信
    private LinearLayout mShareWeiFriend;//微信朋友圈
    private LinearLayout mShareWeiBo;//微博
    private LinearLayout mShareQQ;
    private TextView mCancelTv;

    /**
     * Set in onCreateDialog; both onStart and doClick use it to drive the sheet state.
     */
    private BottomSheetBehavior mBehavior;
    private ShareClickListener mListener;

    public static BottomShareFragmentDialog newInstance() {
        return new BottomShareFragmentDialog();
    }

    public void setShareListener(ShareClickListener mListener) {
        this.mListener = mListener;
    }

    public interface ShareClickListener {
        void onWeChatClick();

        void onWeChatFriendClick();

        void onWeiBoClick();

        void onQQClick();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.dialog_friend_share, null);
        mShareWeiChat = (LinearLayout) contentView.findViewById(R.id.ll_share_weiChat);
        mShareWeiFriend = (LinearLayout) contentView.findViewById(R.id.ll_share_weiChatQuan);
        mShareWeiBo = (LinearLayout) contentView.findViewById(R.id.ll_share_weibo);
        mShareQQ = (LinearLayout) contentView.findViewById(R.id.ll_share_qq);
        mCancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);

        mShareWeiChat.setOnClickListener(this);
        mShareWeiFriend.setOnClickListener(this);
        mShareWeiBo.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);

        mCancelTv.setOnClickListener(this);

        // The QQ row is hidden, though its click listener stays attached.
        mShareQQ.setVisibility(View.GONE);

        dialog.setContentView(contentView);

        // The behavior is taken from the parent the dialog places the content in, so this must
        // come after setContentView.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expands the sheet when it is shown, so all options are visible at once instead of at a
        // partial height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doClick() {
        // Hides the sheet by setting the behavior state instead of calling dismiss().
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel only closes the dialog and calls no listener method.
                dismiss();
                break;
            case R.id.ll_share_weiChat:
                // The listener is called before dismiss(), so the share action starts while the
                // dialog is still attached.
                mListener.onWeChatClick();
                dismiss();
                break;
            case R.id.ll_share_weiChatQuan:
                mListener.onWeChatFriendClick();
                dismiss();
                break;
            case R.id.ll_share_weibo:
                mListener.onWeiBoClick();
                dismiss();
                break;
            case R.id.ll_share_qq:
                mListener.onQQClick();
                dismiss();
                break;
            default:
                break;
        }
    }

}
