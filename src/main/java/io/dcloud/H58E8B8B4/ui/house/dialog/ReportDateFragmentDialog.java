/*
 * Lets the user pick a day on a calendar inside an alert dialog and passes it to a callback as
 * year-month-day text. Each selection updates the year and month-day labels and rewrites
 * mDateString. OK forwards that string only if a day was picked, and both OK and cancel close the
 * dialog.
 */
package io.dcloud.H58E8B8B4.ui.house.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;

import java.util.Date;

public class ReportDateFragmentDialog extends AppCompatDialogFragment
    implements OnDateSelectedListener, OnMonthChangedListener {

  private MaterialCalendarView mCalendarView;
  private TextView mDate, mYear;
  private String mDateString;
  private DateSelectCallback mCallback;

  public interface DateSelectCallback {
    void dateSelect(String date);
  }

  public static ReportDateFragmentDialog newInstance() {
    return new ReportDateFragmentDialog();
  }

  public void setDateSelectCallback(DateSelectCallback callback) {
    mCallback = callback;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate so that it applies before onCreateDialog builds the dialog.
    setStyle(STYLE_NO_TITLE, 0);
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_date, null);
    mCalendarView = (MaterialCalendarView) rootView.findViewById(R.id.calendarView);
    mDate = (TextView) rootView.findViewById(R.id.tv_date);
    mYear = (TextView) rootView.findViewById(R.id.tv_year);
    // Today is marked before the listener is registered, so this first mark never reaches
    // onDateSelected and mDateString stays empty until the user taps a day.
    mCalendarView.setDateSelected(new Date(System.currentTimeMillis()), true);
    mCalendarView.setOnDateChangedListener(this);
    mCalendarView.setOnMonthChangedListener(this);
    rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });

    rootView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // setDateSelectCallback must have been called if a day was picked, since mCallback is used
        // without a check.
        if (!StringUtils.isEmpty(mDateString)) {
          mCallback.dateSelect(mDateString);
        }
        ReportDateFragmentDialog.this.dismiss();
      }
    });
    AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(rootView).create();
    return dialog;
  }

  @Override public void onDateSelected(@NonNull MaterialCalendarView widget,
      @NonNull CalendarDay date, boolean selected) {
    mYear.setText(date.getYear() + "年");
    // The month from CalendarDay is treated as zero-based, so index 2 is shown and sent as 3.
    // Month and day are not zero-padded, which gives text like year-3-5.
    int month = date.getMonth() + 1;
    mDate.setText(month + "月" + date.getDay() + "日");
    mDateString = date.getYear() + "-" + (month) + "-" + date.getDay();
  }

  @Override public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

  }
}
