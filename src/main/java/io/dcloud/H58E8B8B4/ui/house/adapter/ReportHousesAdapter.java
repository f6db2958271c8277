/*
 * Backs a checklist of houses. Each row shows a house title and a selected or unselected icon,
 * driven by the checked flag on its bean. Tapping a row flips that flag on the bean itself and
 * rebinds the row, so the beans hold all of the selection state. refreshAdapter replaces the
 * contents in place, and getSelectHouses collects the checked beans when the caller is done.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.ReportResponse;

import java.util.ArrayList;
import java.util.List;

public class ReportHousesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own ArrayList from the constructor, and refreshAdapter clears and
     * refills this same object, so the caller's list changes along with the adapter.
     */
    private List<ReportResponse.HouseBean> mHouseList;

    public ReportHousesAdapter(ArrayList<ReportResponse.HouseBean> list) {
        this.mHouseList = list;
    }

    public void refreshAdapter(List<ReportResponse.HouseBean> houseBeanList) {
        mHouseList.clear();
        mHouseList.addAll(houseBeanList);
        notifyDataSetChanged();
    }

    /**
     * Returns null, not an empty list, when the adapter holds no houses. With houses but none
     * checked, it returns an empty list. Example: three houses with only the second checked give a
     * one-element list holding that bean, in list order.
     */
    public List<ReportResponse.HouseBean> getSelectHouses() {
        if (mHouseList.size() == 0) {
            return null;
        }

        List<ReportResponse.HouseBean> selectHouses = new ArrayList<>();
        for (ReportResponse.HouseBean houseBean : mHouseList) {
            if (houseBean.isChecked()) {
                selectHouses.add(houseBean);
            }
        }

        return selectHouses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_report_house, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An empty list, or a holder of another type, binds nothing.
        if (mHouseList.size() <= 0 || !(holder instanceof DataVH)) {
            return;
        }

        DataVH viewHolder = (DataVH) holder;

        if (mHouseList.get(position).isChecked()) {
            viewHolder.mSelectorIv.setImageResource(R.drawable.ic_report_loupan_select);
        } else {
            viewHolder.mSelectorIv.setImageResource(R.drawable.ic_report_loupan_unselect);
        }

        if (!StringUtils.isEmpty(mHouseList.get(position).getTitle())) {
            viewHolder.mHouseNameTv.setText(mHouseList.get(position).getTitle());
        } else {
            viewHolder.mHouseNameTv.setText("");
        }

        // Every row shows the top spacer, and only the last row also shows the bottom spacer. Both
        // branches set visibility explicitly because recycled holders keep the state of their
        // previous row. With 4 houses, position 3 gets both spacers and positions 0 to 2 get only
        // the top one.
        if (position == mHouseList.size() - 1) {
            viewHolder.mTopSpace.setVisibility(View.VISIBLE);
            viewHolder.mBottomSpace.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBottomSpace.setVisibility(View.GONE);
            viewHolder.mTopSpace.setVisibility(View.VISIBLE);
        }

        // The tap toggles the checked flag on the bean, then rebinds only this row, which redraws
        // the icon from the new flag.
        viewHolder.mHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHouseList.get(position).isChecked()) {
                    mHouseList.get(position).setChecked(false);
                } else {
                    mHouseList.get(position).setChecked(true);
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHouseList.size();
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mHouseNameTv;
        ImageView mSelectorIv;
        Space mTopSpace;
        Space mBottomSpace;
        LinearLayout mHouseLayout;

        DataVH(View itemView) {
            super(itemView);
            mHouseNameTv = (TextView) itemView.findViewById(R.id.tv_house_name);
            mSelectorIv = (ImageView) itemView.findViewById(R.id.iv_report_selector);
            mTopSpace = itemView.findViewById(R.id.space_top);
            mBottomSpace = itemView.findViewById(R.id.space_bottom);
            mHouseLayout = itemView.findViewById(R.id.ll_house_layout);
        }
    }
}
