/*
 * Shows a list of house titles in a dialog and hands the tapped house back to a caller.
 * newInstance packs the house list and a default position into the fragment arguments. onCreate
 * unpacks them and builds a list of titles in the same order. onViewCreated passes the titles and
 * the default position to a ReportTimeAdapter, whose selection callback maps the position back to
 * its ShopRegisterHouse, notifies the listener and closes the dialog. The listener must be set
 * with setHouseClickListener before any row is tapped.
 */
package io.dcloud.H58E8B8B4.ui.mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterHouse;
import io.dcloud.H58E8B8B4.ui.house.adapter.ReportTimeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺入驻选择房屋弹窗
 */

public class HouseFragmentDialog extends AppCompatDialogFragment {

    private RecyclerView mHouseListView;

    private HouseClickCallback mCallback;

    /**
     * mHouses holds the titles in the same order as mHouseList, so a row position indexes both
     * lists.
     */
    private List<String> mHouses;
    private List<ShopRegisterHouse> mHouseList;
    private int mSelectPosition;

    public static final String HOUSE_KEY = "houseList";
    public static final String HOUSE_DEFAULT = "house_default_position";

    public interface HouseClickCallback {
        void houseClick(int position, ShopRegisterHouse mHouseBean);
    }

    /**
     * @param mHouseList 住户列表
     */
    public static HouseFragmentDialog newInstance(ArrayList<ShopRegisterHouse> mHouseList, int mDefaultHousePosition) {
        HouseFragmentDialog mTimeFragment = new HouseFragmentDialog();
        Bundle mBundle = new Bundle();
        // The data goes into fragment arguments, so onCreate reads it back even when the fragment
        // is re-created.
        mBundle.putSerializable(HOUSE_KEY, mHouseList);
        mBundle.putInt(HOUSE_DEFAULT, mDefaultHousePosition);
        mTimeFragment.setArguments(mBundle);
        return mTimeFragment;
    }

    public void setHouseClickListener(HouseClickCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The arguments must come from newInstance; without the list, getSerializable gives null
        // and the loop below throws NullPointerException.
        mHouseList = (ArrayList<ShopRegisterHouse>) getArguments().getSerializable(HOUSE_KEY);
        mHouses = new ArrayList<>();
        for (ShopRegisterHouse mBean : mHouseList) {
            mHouses.add(mBean.getTitle());
        }
        // getInt returns 0 when the key is missing, so the first house is then preselected.
        mSelectPosition = getArguments().getInt(HOUSE_DEFAULT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_report_time, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHouseListView = (RecyclerView) view.findViewById(R.id.rcy_report_time);
        mHouseListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHouseListView.setAdapter(new ReportTimeAdapter(mHouses, mSelectPosition, new ReportTimeAdapter.ReportTimeAdapterCallback() {
            @Override
            public void timeSelect(int position, String time) {
                // The title string from the adapter is ignored, and position picks the matching
                // bean, for example row 2 gives mHouseList.get(2).
                mCallback.houseClick(position, mHouseList.get(position));
                dismiss();
            }
        }));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog with an AppCompatDialog in the translucent dialog style.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

}
