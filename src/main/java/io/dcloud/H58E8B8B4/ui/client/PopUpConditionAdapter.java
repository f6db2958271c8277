/*
 * Shows a list of strings as one text row each and reports a tap on a row to a listener with that
 * string and its position. The adapter keeps the caller's list by reference, so the list it reads
 * is the one the caller changes. Each row's divider is shown except under the last row.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;

import java.util.List;

public class PopUpConditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Called on every row tap with no null check, so it must be non-null before any row can be
     * tapped.
     */
    private ConditionItemClickListener mListener;
    private List<String> mDataList;

    public PopUpConditionAdapter(List<String> datas, ConditionItemClickListener listener) {
        mDataList = datas;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popup_condition_listitem_view,parent,false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DataListVH vh = (DataListVH) holder;

        // A null or empty entry clears the text view so a recycled holder shows nothing.
        if( ! StringUtils.isEmpty(mDataList.get(position))) {
            vh.mDiscTV.setText(mDataList.get(position));
        } else {
            vh.mDiscTV.setText("");
        }

        vh.mDiscLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at the position captured when this row was bound, not at tap
                // time.
                mListener.onItemClick(mDataList.get(position), position);
            }
        });

        // With three items only position 2 hides its divider. Each other row sets the divider back
        // to visible, because a recycled holder may come from the last row.
        if(position == mDataList.size() - 1) {
            vh.mLine.setVisibility(View.GONE);
        } else {
            vh.mLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does no view search.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        LinearLayout mDiscLayout;
        View mLine;
        TextView mDiscTV;
        public DataListVH(View view) {
            super(view);
            mDiscTV = (TextView) view.findViewById(R.id.tv_content);
            mDiscLayout = (LinearLayout) view.findViewById(R.id.rly_disc);
            mLine = view.findViewById(R.id.line_pop);
        }
    }

    /**
     * Receives the tapped string, which may be null or empty, and its adapter position.
     */
    public interface ConditionItemClickListener {
        void onItemClick(String content, int position);
    }
}
