/*
 * Shows a list of city names in a dialog with no title bar and reports which one was tapped.
 * newInstance puts the City list into the fragment arguments. onCreate reads it back and builds a
 * matching list of names. onViewCreated gives that name list to the inner adapter. A row tap calls
 * the DialogCallback registered with setDialogCallback, passing the name and its row index, then
 * dismisses the dialog.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;

import java.util.ArrayList;
import java.util.List;

public class LocationNewFragmentDialog extends AppCompatDialogFragment {

    /**
     * Argument key for the serialized City list; newInstance writes it and onCreate reads it back.
     */
    public static final String LOCATION_KEY = "scaleList";

    private RecyclerView mLocationListView;

    private List<City> mLocationList;

    /**
     * Names copied from mLocationList in the same order, so the name at index n belongs to the
     * City at index n; stays null when no list, or an empty one, was passed in.
     */
    private List<String> mCityList;

    private DialogCallback mCallback;

    public static LocationNewFragmentDialog newInstance(ArrayList<City> scaleList) {
        LocationNewFragmentDialog fragmentDialog = new LocationNewFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LOCATION_KEY, scaleList);
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    /**
     * Call this before any row can be tapped, because the row click handler calls the callback
     * directly.
     */
    public void setDialogCallback(DialogCallback callback){
        this.mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments().containsKey(LOCATION_KEY)) {
            // The cast matches newInstance, which always stores an ArrayList under this key.
            mLocationList = (ArrayList<City>) getArguments().getSerializable(LOCATION_KEY);
            if (mLocationList != null && mLocationList.size() > 0) {
                mCityList = new ArrayList<>();
                for (City city : mLocationList) {
                    mCityList.add(city.getName());
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shopregister_location_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLocationListView = view.findViewById(R.id.rcy_scale_list);
        mLocationListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLocationListView.setHasFixedSize(true);
        mLocationListView.setAdapter(new ScaleListAdapter(mCityList));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Supplies the dialog window with the translucent style from resources; the content shown
        // in it still comes from onCreateView.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback{
        /**
         * Receives the tapped city name and its zero-based row index.
         */
        void onItemClick(String name,int position);
    }

    private class ScaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> mScaleList;

        ScaleListAdapter(List<String> scaleList) {
            mScaleList = scaleList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_location_search_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DataListVH vh = (DataListVH) holder;
            if (mScaleList.size() > 0) {
                vh.mScaleTv.setText(mScaleList.get(position) + "");
                // Only the last row hides its divider. Both branches set the visibility because a
                // recycled holder keeps the state of the row it showed before, so a former last
                // row would otherwise stay without a line.
                if (position == mScaleList.size() - 1){
                    vh.mLine.setVisibility(View.GONE);
                }else {
                    vh.mLine.setVisibility(View.VISIBLE);
                }
                // A new listener is attached on each bind and captures this position, so tapping
                // the third row reports the third name with position 2.
                vh.mScaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.onItemClick(mScaleList.get(position),position);
                        dismiss();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // the city list stays null when no cities were passed in
            return mScaleList == null ? 0 : mScaleList.size();
        }

        /**
         * Caches the row's text, divider and clickable container so that binding does not search
         * the view tree again.
         */
        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mScaleTv;
            View mLine;
            LinearLayout mScaleLayout;

            public DataListVH(View view) {
                super(view);
                mScaleTv = view.findViewById(R.id.tv_scale);
                mLine = view.findViewById(R.id.line_scale);
                mScaleLayout = view.findViewById(R.id.ll_scale);
            }

        }
    }
}
