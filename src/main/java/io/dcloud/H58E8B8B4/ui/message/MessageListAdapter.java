package io.dcloud.H58E8B8B4.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Lists groups whose conversation has a last message first, newest first, then all other groups in
 * their given order, optionally followed by one footer row.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EMGroup> mDataList;//数据源
    private List<EMGroup> mLastMessageList;
    private List<EMGroup> mNoMessageList;
    private Context mContext;

    private View mFooterView;

    private ItemClickCallback mCallback;

    private static final int TYPE_FOOTER = 1;//底部布局
    private static final int TYPE_NORMAL = 2;//普通布局

    /**
     * list must not be null. Its groups are copied into new lists, so later changes to it do not
     * reach this adapter.
     */
    public MessageListAdapter(List<EMGroup> list, Context context, ItemClickCallback callback) {
        this.mContext = context;
        this.mCallback = callback;

        mLastMessageList = new ArrayList<EMGroup>();
        mNoMessageList = new ArrayList<EMGroup>();
        LogUtils.e("list_size", list.size() + "");

        // Example: A has no conversation, B's last message is at time 10, C's at 20. The rows are
        // C, B, A.
        for(EMGroup group : list) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(group.getGroupId());
            if(conversation != null && conversation.getLastMessage() != null) {
                mLastMessageList.add(group);
            }
            else if(conversation != null && conversation.getLastMessage() == null){
                mNoMessageList.add(group);
            }
            else if(conversation == null) {
                mNoMessageList.add(group);
            }

        }

        mDataList = new ArrayList<EMGroup>();
        if(mLastMessageList.size() > 0) {
            // TimeComparator reads each conversation's last message without checks; this partition
            // guarantees both are non-null.
            Collections.sort(mLastMessageList, new TimeComparator());
            mDataList.addAll(mLastMessageList);
        }
        if(mNoMessageList.size() > 0) {
            mDataList.addAll(mNoMessageList);
        }
    }

    //给FootView赋值的方法
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer takes the last position, which getItemCount already counts when this
        // notifies.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        //如果是该项目是最后一个则返回底部的类型，否则返回普通的类型
        if (mFooterView == null){
            return TYPE_NORMAL;
        }

        // The footer is always last, so every normal position is also a valid mDataList index.
        if (position == getItemCount() - 1 ){
            return TYPE_FOOTER;
        }else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are not bound; their view is shown as given.
        if(mDataList != null && mDataList.size() > 0) {
            if(getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    initView((DataListVH)holder,position);
                    return;
                }
                return;
            }
        }
    }

    /**
     * 给定组件赋值
     *
     * @param holder
     * @param position
     */
    private void initView(DataListVH holder, int position) {
        final EMGroup group = mDataList.get(position);

        // Holders are recycled, so each optional view is reset here before being set from this
        // group.
        holder.mHouseTitle.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(group.getGroupName())) {
            // The pattern is the regex for a literal "|". For "House|Name", part 0 becomes the
            // house title and part 1 the name, and any further parts are ignored. A name without
            // "|" is shown whole.
            String[] titles = StringUtils.splitString(group.getGroupName(),"\\|");
            if(titles != null && titles.length > 1) {
                holder.mHouseTitle.setVisibility(View.VISIBLE);
                holder.mName.setText(titles[1]);
                holder.mHouseTitle.setText(titles[0]);
            }
            else {
                holder.mName.setText(group.getGroupName());
            }
        }
        else {
            holder.mName.setText("");
            holder.mHouseTitle.setVisibility(View.GONE);
        }

        holder.mContent.setVisibility(View.GONE);
        holder.mUnread.setVisibility(View.GONE);
        holder.mDate.setVisibility(View.GONE);
        LogUtils.e("group_id", group.getGroupId());
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(group.getGroupId());

        // With no conversation the badge stays GONE from the reset above, unlike the INVISIBLE
        // used for zero.
        if(conversation != null){
            EMMessage message = conversation.getLastMessage();

            if(message != null) {
                String nickName = message.getStringAttribute("nickName", null);
                if(message.getBody() instanceof EMTextMessageBody) {
                    holder.mContent.setVisibility(View.VISIBLE);
                    if(nickName != null) {
                        holder.mContent.setText(nickName + "：" + ((EMTextMessageBody) message.getBody()).getMessage());
                    }
                    else {
                        holder.mContent.setText(((EMTextMessageBody) message.getBody()).getMessage());
                    }
                }
                else if(message.getBody() instanceof EMImageMessageBody) {
                    holder.mContent.setVisibility(View.VISIBLE);
                    if(nickName != null) {
                        holder.mContent.setText(nickName + "：" + "[图片]");
                    }
                    else {
                        holder.mContent.setText("[图片]");
                    }
                }
                else {
                    holder.mContent.setVisibility(View.GONE);
                }

                holder.mDate.setVisibility(View.VISIBLE);
                holder.mDate.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            }

            LogUtils.e("unReadCount", conversation.getUnreadMsgCount() + "");
            // 0 hides the badge but keeps its space; 1 to 9 use the circle; 10 to 98 use the round
            // shape; 99 or more shows the count plus "+", e.g. 120 gives "120+". Negative counts
            // fall to the hidden branch.
            if(conversation.getUnreadMsgCount() >= 99) {
                holder.mUnread.setVisibility(View.VISIBLE);
                holder.mUnread.setBackgroundResource(R.drawable.ic_message_round_bg);
                holder.mUnread.setText(conversation.getUnreadMsgCount() + "+");
            }
            else if(conversation.getUnreadMsgCount() == 0) {
                holder.mUnread.setVisibility(View.INVISIBLE);
            }
            else if(conversation.getUnreadMsgCount() > 0 && conversation.getUnreadMsgCount() < 10) {
                holder.mUnread.setVisibility(View.VISIBLE);
                holder.mUnread.setBackgroundResource(R.drawable.ic_message_circle_bg);
                holder.mUnread.setText(conversation.getUnreadMsgCount() + "");
            }
            else if(conversation.getUnreadMsgCount() >= 10 && conversation.getUnreadMsgCount() < 99) {
                holder.mUnread.setVisibility(View.VISIBLE);
                holder.mUnread.setBackgroundResource(R.drawable.ic_message_round_bg);
                holder.mUnread.setText(conversation.getUnreadMsgCount() + "");
            }
            else {
                holder.mUnread.setVisibility(View.INVISIBLE);
            }

        }


        // Set on every bind so the listener refers to the group now shown in this recycled row.
        holder.mMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("callback", mCallback + "");
                LogUtils.e("group", group + "");
                mCallback.onItemClick(group.getGroupId(), group.getGroupName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    /**
     * 创建ViewHolder,我们需要为不同的view定义不同的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if(mFooterView != null && viewType == TYPE_FOOTER){
            // A footer holder is made only when a footer is set; every other type inflates a
            // message row.
            return new FooterVH(mFooterView);
        }
        //普通布局
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_list_view, parent, false);
        return new DataListVH(layout);
    }

    /**
     * 底部刷新布局的ViewHolder
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * 常规数据展示布局的ViewHolder
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        ImageView mHeadPic;
        TextView mName;
        TextView mContent;
        TextView mDate;
        TextView mUnread;
        TextView mHouseTitle;
        LinearLayout mMessageLayout;

        public DataListVH(View view) {
            super(view);
            mHeadPic = (ImageView) view.findViewById(R.id.image_header);
            mName = (TextView) view.findViewById(R.id.tv_name);
            mContent = (TextView) view.findViewById(R.id.tv_content);
            mDate = (TextView) view.findViewById(R.id.tv_date);
            mUnread = (TextView) view.findViewById(R.id.tv_unread);
            mHouseTitle = (TextView) view.findViewById(R.id.tv_house_title);

            mMessageLayout = (LinearLayout) view.findViewById(R.id.ll_message);
        }
    }

    /**
     * Sorts by last message time, newest first. With times 10 and 20, 20 comes first. Use it only
     * on groups that have a conversation and a last message.
     */
    private static class TimeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            EMGroup c1 = (EMGroup) o1;
            EMGroup c2 = (EMGroup) o2;

            EMConversation conversation1 = EMClient.getInstance().chatManager().getConversation(c1.getGroupId());
            EMConversation conversation2 = EMClient.getInstance().chatManager().getConversation(c2.getGroupId());

            EMMessage m1 = conversation1.getLastMessage();
            EMMessage m2 = conversation2.getLastMessage();

            Long time1 = m1.getMsgTime();
            Long time2 = m2.getMsgTime();
            return time2.compareTo(time1);
        }
    }

    /**
     * Implemented by MessageFragment, which opens the chat room for the clicked group.
     */
    public interface ItemClickCallback {
        void onItemClick(String groupId, String groupName);
    }
}
