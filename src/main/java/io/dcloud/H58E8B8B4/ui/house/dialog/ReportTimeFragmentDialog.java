/*
 * Lets the user pick one entry from a list of time strings shown in an AlertDialog wrapped around
 * a RecyclerView. The strings and the preselected index travel in the arguments bundle that
 * newInstance sets, so they survive re-creation of the fragment. The listener set through
 * setTimeClickListener lives only in a field. A tap goes from ReportTimeAdapter's callback to that
 * listener, then dismisses the dialog.
 */
package io.dcloud.H58E8B8B4.ui.house.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.ui.house.adapter.ReportTimeAdapter;

import java.util.ArrayList;

/**
 * List of start times; a tap reports the position and time through TimeClickCallback and closes
 * the dialog. The position passed to newInstance is shown as selected (-1 for none).
 */
public class ReportTimeFragmentDialog extends AppCompatDialogFragment {

  /**
   * Argument keys written by newInstance and read back in onCreateDialog; both places must use the
   * same constants.
   */
  private static final String TIMES_KEY = "times";
  private static final String POSITION_KEY = "position";

  /**
   * Not kept in the arguments, so it is null after the system re-creates the fragment, until the
   * host sets it again.
   */
  private TimeClickCallback mCallback;

  public interface TimeClickCallback {
    void timeClick(int position, String time);
  }

  public static ReportTimeFragmentDialog newInstance(ArrayList<String> times, int selectPosition) {
    ReportTimeFragmentDialog dialog = new ReportTimeFragmentDialog();
    Bundle bundle = new Bundle();
    bundle.putStringArrayList(TIMES_KEY, times);
    bundle.putInt(POSITION_KEY, selectPosition);
    dialog.setArguments(bundle);
    return dialog;
  }

  public void setTimeClickListener(TimeClickCallback callback) {
    mCallback = callback;
  }

  /**
   * getArguments() is non-null only if the dialog was built through newInstance; a bare
   * constructor call fails here.
   */
  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_time, null);
    RecyclerView timeList = (RecyclerView) rootView.findViewById(R.id.rcy_report_time);
    timeList.setLayoutManager(new LinearLayoutManager(getActivity()));
    timeList.setAdapter(new ReportTimeAdapter(getArguments().getStringArrayList(TIMES_KEY),
        getArguments().getInt(POSITION_KEY), new ReportTimeAdapter.ReportTimeAdapterCallback() {
          @Override public void timeSelect(int position, String time) {
            // With no listener set, a tap only closes the dialog.
            if (mCallback != null) {
              mCallback.timeClick(position, time);
            }
            dismiss();
          }
        }));
    return new AlertDialog.Builder(getActivity()).setView(rootView).create();
  }
}
