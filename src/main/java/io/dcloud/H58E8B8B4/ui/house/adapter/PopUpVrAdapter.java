/*
 * Shows a list of HouseDetailsVr entries in a RecyclerView, each row inflated from
 * popup_disc_listitem_view and showing the entry's name. A tap on a row's layout passes that
 * entry's URL and its adapter position to the VrItemClickListener given at construction. The
 * adapter keeps the caller's list and reads it on every bind and item count.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsVr;

import java.util.List;

/**
 * Description:全景弹出框的适配器
 */
public class PopUpVrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HouseDetailsVr> mDataList;
    private VrItemClickListener mListener;

    public PopUpVrAdapter(List<HouseDetailsVr> mDataList, VrItemClickListener listener) {
        this.mDataList = mDataList;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_disc_listitem_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DataListVH.
        final DataListVH mViewHolder = (DataListVH) holder;
        // The name is set only when it is non-empty. Otherwise the text view is cleared.
        if (!StringUtils.isEmpty(mDataList.get(position).getName())) {
            mViewHolder.mVrTV.setText(mDataList.get(position).getName());
        } else {
            mViewHolder.mVrTV.setText("");
        }
        // A new listener is set on every bind, replacing the one left on a recycled holder by the
        // row it showed before. The position it reports is the one passed to this bind.
        mViewHolder.mVrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(mDataList.get(position).getUrl(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Implemented by the popup's owner to react to a chosen entry, receiving the entry's URL and
     * its row position.
     */
    public interface VrItemClickListener {
        void onItemClick(String url, int position);
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mVrTV;
        RelativeLayout mVrLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mVrTV = itemView.findViewById(R.id.tv_content);
            mVrLayout = itemView.findViewById(R.id.rly_disc);
        }
    }
}
