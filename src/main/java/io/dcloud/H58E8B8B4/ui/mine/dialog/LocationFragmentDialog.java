/*
 * Lets the user pick a province and then one of its cities in a two-column dialog, and reports the
 * choice through DialogCallback. onCreate turns the City list from the arguments into ProvinceBean
 * rows, each holding a name and a checked flag, plus a parallel list of each entry's city names,
 * and marks the starting province. onViewCreated shows the provinces on the left and the selected
 * province's cities on the right. Tapping a province moves the check and swaps in a new city
 * adapter. Tapping a city records it and calls dismiss, which passes province, city and province
 * position to the callback, so setDialogCallback must be called before any dismiss.
 */
package io.dcloud.H58E8B8B4.ui.mine.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 店铺入驻选择地区弹窗
 */

public class LocationFragmentDialog extends AppCompatDialogFragment {

    private RecyclerView mProvinceListView;

    private RecyclerView mCityListView;

    private CityListAdapter mCityAdapter;
    private boolean isFirstProvinceSelect = false;

    private DialogCallback mCallback;

    /**
     * Index i holds the city names of province i in mProvinceList; both lists come from the same
     * loop, so their order matches.
     */
    private List<List<String>> mCityList;

    private List<ProvinceBean> mProvinceList;

    private List<City> mLocationList;

    /**
     * Index of the checked province, used for mProvinceList and mCityList alike and passed back to
     * the callback.
     */
    private int mProvinceSelectPosition;

    private String mProvinceSelectStr;

    /**
     * Set only by a city tap, which dismisses the dialog right away.
     */
    private String mCitySelectStr;

    public static final String LOCATION_KEY = "locationList";
    public static final String PROVINCE_POSITION_KEY = "province_select_position";

    public interface DialogCallback {
        void onLocationSelect(String province, String city, int provincePosition);
    }

    /**
     * @param mLocationList 地区列表
     * @param mProvincePosition 默认选中地区列表位置
     */
    public static LocationFragmentDialog newInstance(ArrayList<City> mLocationList, int mProvincePosition) {
        LocationFragmentDialog mTimeFragment = new LocationFragmentDialog();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(LOCATION_KEY, mLocationList);
        mBundle.putInt(PROVINCE_POSITION_KEY, mProvincePosition);
        mTimeFragment.setArguments(mBundle);
        return mTimeFragment;
    }

    public void setDialogCallback(DialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // If the key is missing or the list is empty, mProvinceList, mCityList and
        // mProvinceSelectStr stay null, no adapters are set, and dismiss then reports a null
        // province.
        if (getArguments().containsKey(LOCATION_KEY)) {
            mLocationList = (ArrayList<City>) getArguments().getSerializable(LOCATION_KEY);
            if (mLocationList != null && mLocationList.size() > 0) {
                mProvinceList = new ArrayList<>();
                mCityList = new ArrayList<>();
                for (City mCityBean : mLocationList) {
                    ProvinceBean mProvinceBean = new ProvinceBean();
                    mProvinceBean.setName(mCityBean.getName());
                    mProvinceBean.setChecked(false);
                    mProvinceList.add(mProvinceBean);
                    mCityList.add(mCityBean.getCity());
                }
                if (getArguments().containsKey(PROVINCE_POSITION_KEY)) {
                    // The position must be in 0 to size-1, or get throws
                    // IndexOutOfBoundsException; with three entries and position 2, the third
                    // province starts checked.
                    mProvinceSelectPosition = getArguments().getInt(PROVINCE_POSITION_KEY);
                    LogUtils.e("select_position", "" + mProvinceSelectPosition);
                    mProvinceList.get(mProvinceSelectPosition).setChecked(true);
                } else {
                    mProvinceSelectPosition = 0;
                    mProvinceList.get(0).setChecked(true);
                }
                // The province name is taken here so dismiss can report it even if the user never
                // taps a province.
                mProvinceSelectStr = mProvinceList.get(mProvinceSelectPosition).getName();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the dialog cancelable; the back key is still handled by the key listener below.
        setCancelable(true);
        return inflater.inflate(R.layout.dialog_shopregister_location, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProvinceListView = (RecyclerView) view.findViewById(R.id.rcy_province_list);
        mCityListView = (RecyclerView) view.findViewById(R.id.rcy_city_list);
        mProvinceListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProvinceListView.setHasFixedSize(true);
        if (mProvinceList != null) {
            // The adapter gets this same list object, so checks it changes are the ones onCreate
            // set up.
            mProvinceListView.setAdapter(new ProvinceListAdapter(mProvinceList));
        }
        mCityListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCityListView.setHasFixedSize(true);
        if (mCityList != null && mCityList.size() > 0) {
            // The right-hand column first shows the cities of the preselected province.
            mCityAdapter = new CityListAdapter(mCityList.get(mProvinceSelectPosition));
            mCityListView.setAdapter(mCityAdapter);
        }
        // Back goes through dismiss so the callback still gets the current province and an empty
        // city; menu presses are consumed, and every other key returns false and is handled as
        // usual.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return KeyEvent.KEYCODE_MENU == keyCode;
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    @Override
    public void dismiss() {
        // If no city has been picked, the city is reported as an empty string instead of
        // mCitySelectStr.
        if (!StringUtils.isEmpty(mCitySelectStr)) {
            mCallback.onLocationSelect(mProvinceSelectStr, mCitySelectStr, mProvinceSelectPosition);
        } else {
            mCallback.onLocationSelect(mProvinceSelectStr, "", mProvinceSelectPosition);
        }
        // The callback runs before the fragment is dismissed.
        super.dismiss();
    }

    /**
     * Left-hand column: each row shows a province name, and its background shows whether that
     * province is checked.
     */
    private class ProvinceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ProvinceBean> mProvinceList;


        ProvinceListAdapter(List<ProvinceBean> provinceList) {
            mProvinceList = provinceList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_location_province_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DataListVH mHolder = (DataListVH) holder;
            // The checked province gets the white background and the rest the bg_house color, so a
            // rebind repaints the selection.
            if (mProvinceList.size() > 0) {
                mHolder.mProvinceTv.setText("" + mProvinceList.get(position).getName());
                LogUtils.e("isChecked", "" + mProvinceList.get(position).isChecked());
                if(mProvinceList.get(position).isChecked()){
                    mHolder.mProvinceLayout.setBackgroundResource(R.color.font_house_white);
                }else{
                    mHolder.mProvinceLayout.setBackgroundResource(R.color.bg_house);
                }
                mHolder.mProvinceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing every flag before checking the tapped row leaves exactly one
                        // province checked, and notifyDataSetChanged rebinds all rows so the old
                        // highlight goes away.
                        for (ProvinceBean mBean : mProvinceList) {
                            mBean.setChecked(false);
                        }
                        mProvinceList.get(position).setChecked(true);
                        notifyDataSetChanged();
                        mProvinceSelectPosition = position;
                        mProvinceSelectStr = mProvinceList.get(position).getName();
                        // A new adapter is built over the tapped province's city list, for example
                        // position 4 shows mCityList.get(4), and the city column starts over from
                        // the top.
                        mCityAdapter = new CityListAdapter(mCityList.get(position));
                        mCityListView.setAdapter(mCityAdapter);
                    }
                });
            }
        }

        private void resetState(DataListVH holder, int position) {
            if (mProvinceList.size() == 1) {
                if (position == 0 && !isFirstProvinceSelect) {
                    holder.mProvinceLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_province_top_select);
                }
            } else {
                if (position == 0) {
                    holder.mProvinceLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_province_top_unselect);
                } else if (position == mProvinceList.size() - 1) {
                    holder.mProvinceLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_province_bottom_unselect);
                } else {
                    holder.mProvinceLayout.setBackgroundResource(R.color.bg_house);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mProvinceList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {

            TextView mProvinceTv;
            LinearLayout mProvinceLayout;

            public DataListVH(View itemView) {
                super(itemView);
                mProvinceTv = (TextView) itemView.findViewById(R.id.tv_province);
                mProvinceLayout = (LinearLayout) itemView.findViewById(R.id.ll_location_province);
            }
        }

    }

    /**
     * Right-hand column: shows the city names of one province and closes the dialog when one is
     * tapped.
     */
    private class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> mCityStrList;

        CityListAdapter(List<String> cityList) {
            mCityStrList = cityList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_location_city_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DataListVH mHolder = (DataListVH) holder;
            if (mCityStrList.size() > 0) {
                mHolder.mCityTv.setText(mCityStrList.get(position) + "");
                // The divider is hidden under the last row only; with four cities, position 3 has
                // no line.
                if (position == mCityStrList.size() - 1) {
                    mHolder.mLine.setVisibility(View.GONE);
                } else {
                    mHolder.mLine.setVisibility(View.VISIBLE);
                }
                mHolder.mCityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the tapped city and calls the overridden dismiss, which sends it
                        // to the callback together with the current province.
                        mCitySelectStr = mCityStrList.get(position);
                        dismiss();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mCityStrList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {

            TextView mCityTv;
            View mLine;
            LinearLayout mCityLayout;

            public DataListVH(View itemView) {
                super(itemView);
                mCityTv = (TextView) itemView.findViewById(R.id.tv_city);
                mLine = itemView.findViewById(R.id.line_city);
                mCityLayout = (LinearLayout) itemView.findViewById(R.id.ll_location_city);

            }
        }

    }

    /**
     * Holds one province row: its display name and whether it is the checked one.
     */
    private class ProvinceBean implements Serializable{
        private String name;
        private boolean isChecked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
