/*
 * Shows a dialog holding one image taken from its arguments, with a close area that dismisses it.
 * Builder collects a share URL and a bitmap into a bundle and hands it to a new dialog.
 * onCreateView reads the bitmap back after the image view has been found.
 */
package io.dcloud.H58E8B8B4.ui.house.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.dcloud.H58E8B8B4.R;

public class InviteFriendFragmentDialog extends AppCompatDialogFragment {

  public static final String SHARE_URL = "share_url";
  public static final String SHARE_BITMAP = "share_bitmap";

  private ImageView mZXingImage;
  private Bitmap mZXingBitmap;

  public static InviteFriendFragmentDialog newInstance() {
    return new InviteFriendFragmentDialog();
  }


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate, before the dialog is built and set up, so the dialog gets no title area.
    setStyle(STYLE_NO_TITLE, 0);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_friend_zxing, container, false);
    // initView has to run before updateView, which writes into the image view that initView finds.
    initView(rootView);
    setCancelable(true);
    updateView();
    return rootView;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Uses the same translucent dialog theme as the banner pop-up.
    return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
  }

  private void initView(View rootView) {
    RelativeLayout closeBtn = (RelativeLayout) rootView.findViewById(R.id.rly_close);
    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
      }
    });
    mZXingImage = (ImageView) rootView.findViewById(R.id.img_zxing);
  }

  private void updateView() {
    // Arguments must be present, as Builder.create sets them; without SHARE_BITMAP the image view
    // keeps its layout default.
    Bundle arguments = getArguments();
    if (arguments.containsKey(SHARE_BITMAP)){
      mZXingImage.setImageBitmap((Bitmap) arguments.getParcelable(SHARE_BITMAP));
    }
  }

  /**
   * Each setter overwrites its key and returns the builder, so calls can be chained before create.
   */
  public static class Builder {
    Bundle mBundle = new Bundle();

    public Builder setShareUrl(String shareUrl) {
      mBundle.putString(SHARE_URL, shareUrl);
      return this;
    }

    public Builder setShareBitmap(Bitmap shareBitmap) {
      mBundle.putParcelable(SHARE_BITMAP, shareBitmap);
      return this;
    }

    /**
     * The new dialog receives this builder's bundle as its arguments.
     */
    public InviteFriendFragmentDialog create() {
      InviteFriendFragmentDialog dialog = InviteFriendFragmentDialog.newInstance();
      dialog.setArguments(mBundle);
      return dialog;
    }
  }
}
