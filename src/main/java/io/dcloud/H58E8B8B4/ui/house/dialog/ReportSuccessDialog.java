/*
 * A dialog fragment built on an AppCompatDialog with a translucent style and filled from the
 * dialog_report_success layout. It cannot be cancelled by the user, and its two clicks reach the
 * caller only through the optional callback.
 */
package io.dcloud.H58E8B8B4.ui.house.dialog;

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
 * Shown after a report succeeds: the close button dismisses it and tells the callback, the rule
 * link asks the callback to open the rules page.
 */
public class ReportSuccessDialog extends AppCompatDialogFragment {

  /**
   * May stay null; both click handlers check it, so the dialog still works without one.
   */
  private DialogCallback mCallback;

  public interface DialogCallback {
    void showCloseClick();

    void showRuleLinkView();
  }

  /**
   * Takes no arguments; the callback must be set separately after creation.
   */
  public static ReportSuccessDialog newInstance() {
    return new ReportSuccessDialog();
  }

  /**
   * Kept only in this field, not in the arguments, so after the fragment is recreated it stays
   * null until set again.
   */
  public void setDialogCallback(DialogCallback callback) {
    mCallback = callback;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Supplies the dialog window with the translucent style; onCreateView then fills its content.
    return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_report_success, container, false);
    // Back presses and outside taps no longer close it, so the close button is the way out that
    // this code offers.
    setCancelable(false);
    rootView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Dismisses first, so the callback runs with the dialog already going away.
        dismiss();
        if (mCallback != null) {
          mCallback.showCloseClick();
        }
      }
    });
    rootView.findViewById(R.id.tv_rule_link).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The rule link leaves the dialog open; only the callback reacts.
        if (mCallback != null) {
          mCallback.showRuleLinkView();
        }
      }
    });
    return rootView;
  }
}
