/*
 * Shows one chat conversation from the Hyphenate SDK in a RecyclerView. The constructor fetches
 * the conversation once. Each refresh method posts a runnable to the main looper that swaps in the
 * conversation's current message list, notifies the adapter and may scroll. Items use a send or
 * receive layout chosen by message direction. Binding fills the time, sender name and head
 * picture, and either text or a locally stored image.
 */
package io.dcloud.H58E8B8B4.ui.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The messages of one conversation in memory, own ones on the right and others' on the left, each
 * with the sender's head picture and nick name from the message attributes "headPic" and "nickName".
 * The refresh calls may come from the chat service's threads: they take effect on the main thread.
 */
public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.MessageVH> {

    private static final int TYPE_SEND = 0;
    private static final int TYPE_RECEIVE = 1;
    /**
     * Negative sentinels for refreshSeekTo, so they never collide with a real index; KEEP_POSITION
     * fails the range check there and so never scrolls.
     */
    private static final int KEEP_POSITION = -2;
    private static final int LAST_POSITION = -1;

    private final EMConversation mConversation;
    private final RecyclerView mListView;
    private final ImageManager mImageManager;
    /**
     * Posting through this handler makes list swaps and notifications happen on the UI thread,
     * whichever thread calls refresh.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty until the first refresh, so the list shows nothing before one of the refresh methods
     * runs.
     */
    private List<EMMessage> mMessages = new ArrayList<>();

    public ChatRoomAdapter(Context context, String toChatUsername, EMConversation.EMConversationType chatType, RecyclerView listView) {
        // The final true asks the SDK to create the conversation when none exists yet.
        mConversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, chatType, true);
        mListView = listView;
        mImageManager = new ImageManager(context);
    }

    public void refresh() {
        refreshSeekTo(KEEP_POSITION);
    }

    public void refreshSelectLast() {
        refreshSeekTo(LAST_POSITION);
    }

    /** Reloads the messages and scrolls to the position (the last one for LAST_POSITION). */
    public void refreshSeekTo(final int position) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMessages = mConversation.getAllMessages();
                notifyDataSetChanged();
                // Examples with five messages: LAST_POSITION gives 4 and scrolls there, while 7 or
                // KEEP_POSITION falls out of range and leaves the scroll as it is. With no
                // messages, LAST_POSITION gives -1, which is also skipped.
                int target = position == LAST_POSITION ? mMessages.size() - 1 : position;
                if (target >= 0 && target < mMessages.size()) {
                    mListView.scrollToPosition(target);
                }
            }
        });
    }

    public EMMessage getItem(int position) {
        // Returns null rather than throwing for an index outside the current list.
        return position >= 0 && position < mMessages.size() ? mMessages.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mMessages.get(position).direct() == EMMessage.Direct.SEND ? TYPE_SEND : TYPE_RECEIVE;
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageVH(LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_SEND
                ? R.layout.listitem_chat_send : R.layout.listitem_chat_receive, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageVH holder, int position) {
        EMMessage message = mMessages.get(position);
        holder.mTime.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        // Name and head picture come from custom message attributes; a missing one reads as the
        // empty string.
        holder.mName.setText(message.getStringAttribute("nickName", ""));
        String headPic = message.getStringAttribute("headPic", "");
        if (headPic.isEmpty()) {
            mImageManager.loadResImage(R.drawable.ic_default_headpic, holder.mHead);
        } else {
            mImageManager.loadUrlImage3(headPic, holder.mHead);
        }
        // Every body that is not an image body is read as a text body.
        boolean image = message.getBody() instanceof EMImageMessageBody;
        holder.mContent.setVisibility(image ? View.GONE : View.VISIBLE);
        holder.mPicture.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) {
            // Loads from the image's local path, not from its remote address.
            mImageManager.loadUrlImage(((EMImageMessageBody) message.getBody()).getLocalUrl(), holder.mPicture);
        } else {
            holder.mContent.setText(((EMTextMessageBody) message.getBody()).getMessage());
        }
    }

    static class MessageVH extends RecyclerView.ViewHolder {
        TextView mTime;
        ImageView mHead;
        TextView mName;
        TextView mContent;
        ImageView mPicture;

        /**
         * Both item layouts must contain all five ids, because onBindViewHolder uses every field.
         */
        MessageVH(View view) {
            super(view);
            mTime = (TextView) view.findViewById(R.id.tv_chat_time);
            mHead = (ImageView) view.findViewById(R.id.image_chat_head);
            mName = (TextView) view.findViewById(R.id.tv_chat_name);
            mContent = (TextView) view.findViewById(R.id.tv_chat_content);
            mPicture = (ImageView) view.findViewById(R.id.image_chat_pic);
        }
    }
}
