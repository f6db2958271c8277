/*
 * Lists time strings as selectable rows and puts a selected icon on the row whose position equals
 * the selection index given to the constructor. A row tap marks that row's icon as selected and
 * reports its position and text through ReportTimeAdapterCallback. mSelectPosition is set only in
 * the constructor, so on later binds the mark follows that index.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;

import java.util.List;

public class ReportTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mDataList;
    /**
     * -1 means no preselected row. With -1, a bind leaves each row's icon as it was inflated or
     * last set on that holder.
     */
    private int mSelectPosition;
    private ReportTimeAdapterCallback mCallback;

    public ReportTimeAdapter(List<String> mDataList, int mSelectPosition, ReportTimeAdapterCallback callback) {
        this.mDataList = mDataList;
        this.mCallback = callback;
        this.mSelectPosition = mSelectPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_report_time, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DataVH viewHolder = (DataVH) holder;

        // An empty list binds nothing, so no text, icon or listener is set.
        if (null != mDataList && mDataList.size() > 0) {
            viewHolder.mTime.setText(mDataList.get(position));

            if (mSelectPosition != -1) {
                if (position == mSelectPosition) {
                    viewHolder.mImage.setImageResource(R.drawable.ic_report_loupan_select);
                } else {
                    viewHolder.mImage.setImageResource(R.drawable.ic_report_loupan_unselect);
                }
            }

            viewHolder.mReportTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon is switched directly on this holder, without notifying the adapter,
                    // before the callback is told of the choice.
                    viewHolder.mImage.setImageResource(R.drawable.ic_report_loupan_select);
                    mCallback.timeSelect(position, mDataList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mTime;
        ImageView mImage;
        LinearLayout mReportTimeLayout;

        public DataVH(View itemView) {
            super(itemView);
            mTime = itemView.findViewById(R.id.tv_time);
            mImage = itemView.findViewById(R.id.img_image);
            mReportTimeLayout = itemView.findViewById(R.id.ll_report_time);
        }
    }

    public interface ReportTimeAdapterCallback {
        void timeSelect(int position, String time);
    }
}
