/*
 * Adapts a list of Client records to a RecyclerView whose rows can be framed by one optional
 * header view and one optional footer view. getItemCount adds one slot for each view that is set,
 * and getItemViewType marks position 0 as the header and the last position as the footer.
 * onBindViewHolder shifts adapter positions back by one when a header exists, then binds the row.
 * initView fills each row's text, the own-client re-report layout and the status badge, and
 * initEvent routes clicks to a ClientListClickListener with the data index. The status passed to
 * updateClientStatus must be set before any row binds, since initView compares it with equals.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.model.entity.Client;

import java.util.List;

public class ClientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and read back by onCreateViewHolder; only their
     * distinctness matters.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Backing rows, held by reference, so callers that change the list must notify the adapter;
     * getItemCount reads its size directly, so it must not be null.
     */
    private List<Client> mDataList;
    private ClientListClickListener mListener;
    private Context mContext;
    /**
     * List-wide status code set through updateClientStatus; with "0" or "4", a row belonging to
     * the signed-in user may show the re-report layout.
     */
    private String mClientStatus;

    public ClientListAdapter(List<Client> dataList, ClientListClickListener listener , Context context) {
        this.mDataList = dataList;
        this.mListener = listener;
        mContext = context;
    }

    /**
     * Only stores the code; rows already bound keep their look until the adapter is notified.
     */
    public void updateClientStatus(String status) {
        this.mClientStatus = status;
    }

    /**
     * Takes a data index, the same one handed to the click callbacks, not an adapter position.
     * Clears the re-report flag on that client so the row goes back to its info layout; indexes at
     * or past the list size are ignored. The whole set is notified rather than one item, so the
     * header offset never has to be applied here.
     */
    public void refreshAgainReportState(int position) {
        if (position < mDataList.size()) {
            mDataList.get(position).setRestart_time_type(false);
            notifyDataSetChanged();
        }
    }

    /**
     * The header occupies adapter position 0 and pushes every client row down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer is already stored, so getItemCount includes it and the last index is the
        // footer's slot; with 5 clients and no header that is position 5.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither view set, every position is a client row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Position 0 gets the header type only when a header is set, and the last position the
        // footer type only when a footer is set. onCreateViewHolder uses the stored view only when it is non-null and
        // otherwise inflates a client row.
        if (mFooterView != null && position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The same stored view instance backs the header holder; no layout is inflated for it.
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        // Rows are inflated against the parent without attaching, leaving RecyclerView to add
        // them.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_list, parent, false);
        return new DataListVH(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data nothing is bound; the header and footer views keep whatever state their
        // owner gave them.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        // Header and footer holders need no binding because they wrap views prepared by the
        // caller.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                // Moves back one for the header row when a header is set, so adapter position 3 binds mDataList index
                // 2. Click callbacks receive this data index.
                final int mPosition = mHeaderView == null ? position : position - 1;
                // Text and click listeners are set again on every bind, so a recycled holder does
                // not keep the previous client's text or callbacks.
                initView((DataListVH) holder, mPosition);
                initEvent((DataListVH) holder, mPosition);
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // One slot per client plus one for each view that is set: 5 clients with both a header and
        // a footer give 7 positions.
        if (mHeaderView == null && mFooterView == null) {
            return mDataList.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataList.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size() + 2;
        }
    }

    /**
     * Fills one row from the client at the given data index; each empty field clears its TextView,
     * so a recycled row shows no stale text there.
     */
    private void initView(DataListVH holder, final int position) {
        final Client client = mDataList.get(position);
        if (!StringUtils.isEmpty(client.getCustomer())){
            holder.mName.setText(mDataList.get(position).getCustomer());
        } else {
            holder.mName.setText("");
        }

        if (!StringUtils.isEmpty(client.getGo_off())) {
            holder.mStartDate.setText("出发时间：" + client.getGo_off());
        } else {
            holder.mStartDate.setText("");
        }

        if (!StringUtils.isEmpty(client.getTitle()) && !StringUtils.isEmpty(client.getHouse_type())) {
            // house_type "1" gets the 商业 label and "0" or "2" the 楼盘 label. Any other value clears
            // the text.
            if (client.getHouse_type().equals("1")) {
                holder.mHouseName.setText("商业：" + client.getTitle());
            } else if (client.getHouse_type().equals("0") || client.getHouse_type().equals("2")) {
                holder.mHouseName.setText("楼盘：" + client.getTitle());
            } else {
                holder.mHouseName.setText("");
            }
        } else {
            holder.mHouseName.setText("");
        }

        // Agent line: the shop name and real name joined by a space, or whichever one is present;
        // with an empty shop name the real name is used even if it is also empty.
        if (StringUtils.isEmpty(client.getAgentshopname())) {
            holder.mClientName.setText(client.getRealname());
        } else if (StringUtils.isEmpty(client.getRealname())) {
            holder.mClientName.setText(client.getAgentshopname());
        } else if (!StringUtils.isEmpty(client.getAgentshopname()) && !StringUtils.isEmpty(client.getRealname())) {
            holder.mClientName.setText(client.getAgentshopname() + " " + client.getRealname());
        } else {
            holder.mClientName.setText("");
        }

        if (!StringUtils.isEmpty(client.getApply_phone())) {
            // The applicant phone is passed through PhoneUtil.xinPhone and wrapped in parentheses.
            holder.mPhone.setText("(" + PhoneUtil.xinPhone(client.getApply_phone()) + ")");
        } else {
            holder.mPhone.setText("");
        }

        // The re-report toggle applies only in list status "0" or "4", and only to clients whose
        // agent id equals the signed-in user's id; every other row shows its info layout. A true
        // restart_time_type swaps the info layout for a red re-report button, and false hides the
        // button layout and shows the info again.
        if (mClientStatus.equals("0") || mClientStatus.equals("4")) {
            if (client.getAgent_id().equals(UserInfoUtils.getUserId(mContext))) {
                if (client.isRestart_time_type()) {
                    holder.mAgainReportLayout.setVisibility(View.VISIBLE);
                    holder.mClientInfoLayout.setVisibility(View.GONE);
                    holder.mAgainReport.setText("重新报备");
                    holder.mAgainReport.setBackgroundResource(R.drawable.shape_again_report_red);
                } else {
                    holder.mAgainReportLayout.setVisibility(View.GONE);
                    holder.mClientInfoLayout.setVisibility(View.VISIBLE);
                    holder.mAgainReport.setText("已重新报备");
                    holder.mAgainReport.setBackgroundResource(R.drawable.shape_again_report_gray);
                }
            } else {
                holder.mAgainReportLayout.setVisibility(View.GONE);
                holder.mClientInfoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mAgainReportLayout.setVisibility(View.GONE);
            holder.mClientInfoLayout.setVisibility(View.VISIBLE);
        }

        // Known status strings map to a string resource, text color and badge background; any
        // other non-empty status is shown as received, with the tuikuan color and background. An
        // empty status only clears the text, so the color and background stay as last set on that
        // view.
        if (!StringUtils.isEmpty(client.getStatus())) {
            switch (client.getStatus()) {
                case "待请佣":
                    holder.mState.setText(mContext.getString(R.string.client_dai_jieyong));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_daiqingyong));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_daijieyong);
                    break;
                case "结佣中":
                    holder.mState.setText(mContext.getString(R.string.client_jieyong_zhong));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_jieyongzhong));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_jieyongzhong);
                    break;
                case "已结佣":
                    holder.mState.setText(mContext.getString(R.string.client_yijieyong));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_yijieyong));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yijieyong);
                    break;
                case "已带看":
                    holder.mState.setText(mContext.getString(R.string.client_has_daikan));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_daikan));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yidaikan);
                    break;
                case "已认购":
                    holder.mState.setText(mContext.getString(R.string.client_has_rengou));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_rengou));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yirengou);
                    break;
                case "已签约":
                    holder.mState.setText(mContext.getString(R.string.client_has_qianyue));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_qianyue));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yiqianyue);
                    break;
                case "已报备":
                    holder.mState.setText(mContext.getString(R.string.client_has_baobei));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_baobei));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yibaobei);
                    break;
                default:
                    holder.mState.setText(client.getStatus());
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_tuikuan));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yituikuan);
                    break;
            }
        } else {
            holder.mState.setText("");
        }
    }

    /**
     * 设置点击事件
     */
    private void initEvent(final DataListVH holder, final int position) {

        // The listeners capture the client and data index of this bind; a later bind of the same
        // holder replaces them.
        final Client client = mDataList.get(position);
        holder.mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be supplied to the constructor, since this call and the item
                // click use it directly.
                mListener.phoneCallClick(client, position);
            }
        });

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clientClick(client, position);
            }
        });

        holder.mAgainReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.againReportClick(client, position);
                }
            }
        });
    }

    /**
     * Callbacks receive the bound Client and its index in the data list, not the adapter position,
     * which differs by one when a header is set.
     */
    public interface ClientListClickListener {

        /**
         * 点击拨打电话
         *
         * @param client
         * @param position
         */
        void phoneCallClick(Client client, int position);

        /**
         * 点击处理客户
         *
         * @param client
         * @param position
         */
        void clientClick(Client client, int position);

        /**
         * 点击重新报备
         *
         * @param client
         * @param position
         */
        void againReportClick(Client client, int position);
    }

    /**
     * 底部布局
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }

    }

    /**
     * 头部布局
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {

        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated, so binding does not
     * search the view tree again.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {

        LinearLayout mLinearLayout;
        TextView mName;
        TextView mPhone;
        TextView mStartDate;
        TextView mHouseName;
        TextView mClientName;
        TextView mState;

        RelativeLayout mCallLayout;
        TextView mAgainReport;
        RelativeLayout mAgainReportLayout;
        LinearLayout mClientInfoLayout;

        public DataListVH(View itemView) {
            super(itemView);

            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mState = (TextView) itemView.findViewById(R.id.tv_state);
            mPhone = (TextView) itemView.findViewById(R.id.tv_phone);

            mStartDate = (TextView) itemView.findViewById(R.id.tv_start_date);
            mHouseName = (TextView) itemView.findViewById(R.id.tv_house_name);
            mClientName = (TextView) itemView.findViewById(R.id.tv_client);
            mAgainReport = (TextView) itemView.findViewById(R.id.tv_again_report);

            // The whole-row container takes the item click, and rly_call takes the phone click.
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_client_list_item);
            mCallLayout = (RelativeLayout) itemView.findViewById(R.id.rly_call);
            mAgainReportLayout = (RelativeLayout) itemView.findViewById(R.id.rly_again_report);
            mClientInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_client_info_layout);
        }

    }

}
