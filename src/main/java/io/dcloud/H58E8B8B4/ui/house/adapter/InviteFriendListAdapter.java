/*
 * Lists invited friends with a name, a phone number and a count, optionally followed by one footer
 * view supplied by the caller. getItemCount adds one position for the footer and getItemViewType
 * marks the last position as that footer. Because there is no header, data positions map directly
 * to list indexes with no offset.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.microbean.InviteFriend;

import java.util.List;

public class InviteFriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InviteFriend> mDataList;

    private Context mContext;

    /**
     * No header type exists here, so data rows start at position 0.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    //定义尾布局
    private View mFooterView;

    public InviteFriendListAdapter(List<InviteFriend> dataList, Context context) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * 获取尾部View
     * @param footerView
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount already includes the footer, so its index is the old item count; with 5
        // friends the footer is inserted at 5.
        notifyItemInserted(getItemCount()-1);

    }
    @Override
    public int getItemViewType(int position) {
        //有尾布局时,最后一个位置是footer,其余的则是中间的内容
        if (mFooterView == null){
            return TYPE_NORMAL;
        }
        // Example: 5 friends give 6 positions; position 5 is the footer and positions 0 to 4 are
        // friends.
        if (position == getItemCount()-1){
            //最后一个位置是foot
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 如果viewType是尾部，那么返回对应的vh，否则返回正常的vh。
        if(mFooterView != null && viewType == TYPE_FOOTER) return new FooterVH(mFooterView);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_add_friend_list, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, so the early return on an empty list only affects data
        // rows.
        if(mDataList == null || mDataList.size() == 0) return;
        if (getItemViewType(position) == TYPE_NORMAL){
            if (holder instanceof DataListVH) {
                DataListVH mViewHolder = (DataListVH) holder;
                initView(mViewHolder, position);
            }
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View view) {
            super(view);
        }
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        TextView mName;//好友名字

        TextView mPhone;//好友手机号

        TextView mNum;//报备到访成功订单

        public DataListVH(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            mNum = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }

    @Override
    public int getItemCount() {
        //如果mFooterView为空，则布局中只有列表信息，否则有尾部
        if (mFooterView==null){
            return mDataList.size();
        }else{
            return mDataList.size()+1;
        }
    }

    private void initView(DataListVH mViewHolder, int position) {
        InviteFriend friend = mDataList.get(position);
        if (!StringUtils.isEmpty(friend.getRealname())){
            mViewHolder.mName.setText(friend.getRealname());
        }else{
            // Clearing to an empty string keeps a recycled row from showing a previous friend's
            // name; the phone branch below does the same.
            mViewHolder.mName.setText("");
        }
        if (!StringUtils.isEmpty(friend.getPhone())){
            mViewHolder.mPhone.setText(friend.getPhone());
        }else{
            mViewHolder.mPhone.setText("");
        }
        // Concatenating with "" turns the count into text, so setText receives a CharSequence
        // rather than an int, which TextView would treat as a string resource id.
        mViewHolder.mNum.setText(friend.getSusseccnum()+"");
    }
}
