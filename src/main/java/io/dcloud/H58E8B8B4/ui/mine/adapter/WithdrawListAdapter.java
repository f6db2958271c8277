/*
 * Lists withdrawal records in a RecyclerView, with an optional footer view after the last record.
 * Once a footer is set it always takes position getItemCount() - 1. getItemViewType, getItemCount
 * and onCreateViewHolder all check mFooterView, so every other position maps straight to the same
 * index in mDataList. Each record row fills five text fields and blanks or hides any whose value
 * is empty, so a recycled row keeps no text from the record it showed before.
 */
package io.dcloud.H58E8B8B4.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.microbean.AccountDetails;

import java.util.List;

/**
 * 提现明细适配器
 */

public class WithdrawListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;  //脚布局
    private static final int TYPE_NORMAL = 2;  //正常布局
    private Context mContext;
    private List<AccountDetails> mDataList;
    /**
     * Null until setFooterView is called; once set, it adds one extra row after the data.
     */
    private View mFooterView;

    public WithdrawListAdapter(List<AccountDetails> mDataList, Context context) {
        mContext = context;
        this.mDataList = mDataList;
    }

    //设置脚布局
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first, so getItemCount() already counts the footer and minus one is its
        // position: with 5 records the count becomes 6 and the insert is reported at 5.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (null != mFooterView) {
            // Only the last position is the footer: with 3 records, positions 0 to 2 are normal
            // and 3 is the footer.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null != mFooterView && viewType == TYPE_FOOTER) {
            // Wraps the view given to setFooterView instead of inflating a new one.
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_withdraw_details_list, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions are skipped here, so every position that reaches initView is a valid
        // index into mDataList.
        if (null != mDataList && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH dataListVH = (DataListVH) holder;
                initView(dataListVH, position);
            }
        }
    }

    private void initView(DataListVH dataListVH, int position) {
        // The footer always comes after the data, so the adapter position is the list index.
        AccountDetails item = mDataList.get(position);
        if (!StringUtils.isEmpty(item.getType())) {
            dataListVH.mName.setText(item.getType());
        } else {
            // Empty values are set to an empty string rather than left alone, so a recycled holder
            // does not keep the previous record's text.
            dataListVH.mName.setText("");
        }
        if (!StringUtils.isEmpty(item.getCreated())) {
            dataListVH.mDate.setText(item.getCreated());
        } else {
            dataListVH.mDate.setText("");
        }
        if (!StringUtils.isEmpty(item.getMoney())) {
            // The amount is shown with a currency suffix appended to the raw string.
            dataListVH.mMoney.setText(item.getMoney() + "元");
        } else {
            dataListVH.mMoney.setText("");
        }
        if (!StringUtils.isEmpty(item.getStatus())) {
            // Visibility is set back to VISIBLE on each bind because a recycled holder may have
            // been hidden by an earlier record with no status.
            dataListVH.mStatus.setVisibility(View.VISIBLE);
            dataListVH.mStatus.setText(item.getStatus());
        } else {
            dataListVH.mStatus.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(item.getOrder_id())) {
            dataListVH.mOrder.setText(item.getOrder_id());
        } else {
            dataListVH.mOrder.setText("");
        }
    }

    @Override
    public int getItemCount() {
        //如果footerview不为空，则总数据数+1
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the five text views once per inflated row so binding does not search the layout
     * again.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mDate;
        TextView mMoney;
        TextView mStatus;
        TextView mOrder;

        public DataListVH(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            mMoney = (TextView) itemView.findViewById(R.id.tv_money);
            mStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mOrder = (TextView) itemView.findViewById(R.id.tv_order);
        }
    }

}
