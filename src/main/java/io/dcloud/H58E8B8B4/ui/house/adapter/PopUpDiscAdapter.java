/*
 * Lists Disc text options and reports which one is tapped. Each row shows one entry's disc text,
 * and tapping the row sends that text and its position to the DiscItemClickListener given at
 * construction.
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
import io.dcloud.H58E8B8B4.model.entity.microbean.Disc;

import java.util.List;

public class PopUpDiscAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Disc> mDataList;

    /**
     * Required, because the row click handler calls it without a null check.
     */
    private DiscItemClickListener mListener;

    public PopUpDiscAdapter(List<Disc> dataList, DiscItemClickListener listener) {
        this.mDataList = dataList;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_disc_listitem_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DataListVH vh = (DataListVH) holder;
        // The text is only set when non-empty; otherwise the row keeps whatever its TextView
        // already holds.
        if (!StringUtils.isEmpty(mDataList.get(position).getDisc())) {
            vh.mDiscTV.setText(mDataList.get(position).getDisc());
        }

        vh.mDiscLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the disc string itself, even if it is empty, together with
                // the list index, which equals the adapter position because there are no extra
                // rows.
                mListener.onItemClick(mDataList.get(position).getDisc(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface DiscItemClickListener {
        void onItemClick(String result, int position);
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        TextView mDiscTV;

        RelativeLayout mDiscLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mDiscTV = (TextView) itemView.findViewById(R.id.tv_content);
            mDiscLayout = (RelativeLayout) itemView.findViewById(R.id.rly_disc);
        }
    }
}
