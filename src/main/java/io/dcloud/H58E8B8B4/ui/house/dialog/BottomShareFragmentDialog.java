/*
 * Shows a bottom sheet with four share choices and a cancel row, all handled by one onClick. Each
 * share choice calls the matching ShareClickListener method and then dismisses, while cancel only
 * dismisses. The sheet's behavior object is captured when the dialog is built and is then used to
 * open it fully in onStart or to hide it through doClick.
 */
package io.dcloud.H58E8B8B4.ui.house.dialog;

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

public class BottomShareFragmentDialog extends BottomSheetDialogFragment
    implements View.OnClickListener {

  private LinearLayout mShareWeiChat, mShareWeiFriend, mShareWeiBo, mShareQQ;
  private TextView mCancelTv;
  private BottomSheetBehavior mBehavior;
  private ShareClickListener mListener;

  public static BottomShareFragmentDialog newInstance() {
    return new BottomShareFragmentDialog();
  }

  public void setShareListener(ShareClickListener listener) {
    mListener = listener;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new BottomSheetDialog(getContext());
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

    dialog.setContentView(contentView);
    // The content view has a parent only after it is added to the dialog, so the behavior lookup
    // must come after setContentView.
    mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
    return dialog;
  }

  @Override public void onStart() {
    super.onStart();
    // Expands fully on every start so that the sheet does not stop at its peek height.
    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  public void doClick() {
    // Hides the sheet through its behavior rather than through dismiss.
    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  /**
   * setShareListener must be called before any share row is tapped, since mListener is used
   * without a check; the listener runs before the dialog dismisses.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_cancel:
        dismiss();
        break;
      case R.id.ll_share_weiChat:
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

  public interface ShareClickListener {
    void onWeChatClick();

    void onWeChatFriendClick();

    void onWeiBoClick();

    void onQQClick();
  }
}
