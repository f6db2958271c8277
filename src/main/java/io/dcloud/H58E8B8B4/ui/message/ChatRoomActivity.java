/*
 * Shows one Hyphenate group conversation and lets the user send text and picked images to it.
 * initView reads the group id and title from the launching intent, and binds a ChatRoomAdapter to
 * the list. onConversationInit fetches the conversation for that id and tops it up from the local
 * database, and initData then sets isMessageListInited, which gates adapter refreshes. The message
 * listener is added in onResume and removed in onStop; while added, incoming messages for this
 * group refresh the list and are marked read. Pulling down pages older messages in pageSize steps,
 * and leaving through rly_back or the back key broadcasts "message.list.refresh.action".
 */
package io.dcloud.H58E8B8B4.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.SoftKeyBoardListener;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.chat_room_list)
    RecyclerView mChatListView;
    @BindView(R.id.edit_content)
    EditText mContentEt;
    @BindView(R.id.btn_send)
    Button mSendBtn;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_inputMenu)
    LinearLayout mInputMenu;


    /**
     * Tag values for mChatType; the send methods compare against GROUP_CHAT to decide whether to
     * mark a message as a group message.
     */
    public static final String SINGLE_CHAT = "single_chat";
    public static final String GROUP_CHAT = "group_chat";

    public static final String BROAD_CASTER_RECEIVER_UPLOAD_ACTION_ONE = "upload.image.receiver.one";

    /**
     * Request code passed to ImageGridActivity and checked again in onActivityResult.
     */
    private static final int IMAGE_PICKER = 0x11;
    /**
     * Set only after onConversationInit has run, so the listener callbacks, onResume and the send
     * methods touch the adapter only once the conversation exists.
     */
    private boolean isMessageListInited;
    protected File cameraFile;
    /**
     * Page size used both to top up the first load in onConversationInit and for each
     * pull-to-refresh page.
     */
    private int pageSize = 20;
    /**
     * Cleared as soon as a page comes back shorter than pageSize; after that, every pull only
     * shows the "no more messages" toast.
     */
    private boolean hasMoreData = true;
    private EMConversation conversation;
    private String mChatType = GROUP_CHAT;//默认群聊

    private String toChatUsername;
    private MyMessageListener mMessageListener;
    private ChatRoomAdapter mAdapter;

    private boolean isInputMenuShow = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_message_chatroom;
    }

    @Override
    public void initView() {
        // The title is set only when group_name is present, non-empty and splits on the escaped
        // pipe into at least two parts; the second part is shown, and otherwise the layout's title
        // stays.
        if (getIntent().hasExtra("group_name") && !StringUtils.isEmpty(getIntent().getStringExtra("group_name"))) {
            String chatnameGN = getIntent().getStringExtra("group_name");
            String[] content = StringUtils.splitString(chatnameGN, "\\|");
            if (content != null && content.length > 1) {
                mTitleTv.setText("" + content[1]);
            }
        }
        mMessageListener = new MyMessageListener();
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LogUtils.e("currend_user", EMClient.getInstance().getCurrentUser());

        // The group id is the conversation id for the adapter, the conversation lookup and every
        // outgoing message.
        toChatUsername = getIntent().getStringExtra("group_id");
        mAdapter = new ChatRoomAdapter(this, toChatUsername, EMConversation.EMConversationType.GroupChat, mChatListView);
        mChatListView.setHasFixedSize(true);
        mChatListView.setLayoutManager(new LinearLayoutManager(this));
        mChatListView.setAdapter(mAdapter);
        mAdapter.refreshSelectLast();
        AppApplication.initImagePicker(false, 9);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        onConversationInit();
        isMessageListInited = true;
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // When the soft keyboard appears, the list is refreshed through refreshSelectLast
                // so the latest messages are not hidden behind it.
                if (mAdapter != null)
                    mAdapter.refreshSelectLast();
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });

    }

    @OnClick({R.id.rly_back, R.id.btn_send, R.id.imgBtn_pic, R.id.imgBtn_tack_pic, R.id.imgBtn_add_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                // Tells the message list screen to refresh before this screen closes;
                // onBackPressed sends the same broadcast.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("message.list.refresh.action"));
                finish();
                break;
            case R.id.imgBtn_pic:
                startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKER);
                break;
            // These two buttons are bound, but clicking them does nothing.
            case R.id.imgBtn_tack_pic:
                break;
            case R.id.imgBtn_add_pic:
                break;
            case R.id.btn_send:
                //发送消息
                if (StringUtils.isEmpty("" + mContentEt.getText())) {
                    ToastUtils.showShort(this, "请输入聊天内容");
                    return;
                }
                sendMessage(mContentEt.getText().toString());

                break;
        }

    }

    @Override
    public void onRefresh() {
        //下拉刷新，获取规定数目的消息
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Older messages are loaded only when the top row is visible and earlier pages
                // were full; otherwise the toast is shown.
                if (((LinearLayoutManager) mChatListView.getLayoutManager()).findFirstVisibleItemPosition() == 0 && hasMoreData) {
                    List<EMMessage> messages;
                    try {
                        if (mAdapter.getItem(0) == null) {
                            return;
                        }
                        // Loads up to pageSize messages older than the first message the adapter
                        // shows; any exception stops the spinner and leaves hasMoreData unchanged.
                        messages = conversation.loadMoreMsgFromDB(mAdapter.getItem(0).getMsgId(), pageSize);
                    } catch (Exception e1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }

                    // Example with pageSize 20: 20 loaded keeps hasMoreData true, 7 loaded seeks
                    // to index 6 and clears it, and 0 loaded just clears it.
                    if (messages.size() > 0) {
                        mAdapter.refreshSeekTo(messages.size() - 1);
                        if (messages.size() != pageSize) {
                            hasMoreData = false;
                        }
                    } else {
                        hasMoreData = false;
                    }

                } else {
                    Toast.makeText(ChatRoomActivity.this, "没有更多消息了", Toast.LENGTH_SHORT).show();
                }
                // Reached after both branches, so the spinner stops whether or not anything was
                // loaded.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
    }


    /**
     * 发送文本消息
     *
     * @param content
     */
    private void sendMessage(String content) {
        LogUtils.e("chat_currunt_account", EMClient.getInstance().getCurrentUser());
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // Without this, the SDK's default chat type would address the text to a single user rather
        // than the group.
        if (mChatType.equals(GROUP_CHAT)) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Receivers read the sender's avatar and display name from these attributes; with role
        // "admin" and name "user1", nickName becomes "【admin】 user1".
        message.setAttribute("headPic", UserInfoUtils.getUserHead(this));
        if (UserInfoUtils.getUserRole(this) != null) {
            message.setAttribute("nickName", "【" + UserInfoUtils.getUserRole(this) + "】 " + UserInfoUtils.getUserName(this));
        }
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            mAdapter.refreshSelectLast();
        }
        // The input is cleared only after the message has been handed to the chat manager.
        mContentEt.setText("");
    }


    /**
     * 发送图片消息
     *
     * @param imagePath
     */
    private void sendImageMessage(String imagePath) {
        // The false flag asks the SDK to send a compressed image rather than the original file.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        if (mChatType.equals(GROUP_CHAT)) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setAttribute("headPic", UserInfoUtils.getUserHead(this));
        if (UserInfoUtils.getUserRole(this) != null) {
            message.setAttribute("nickName", "【" + UserInfoUtils.getUserRole(this) + "】 " + UserInfoUtils.getUserName(this));
        }
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            mAdapter.refreshSelectLast();
        }
    }


    /**
     * init Conversation
     */
    private void onConversationInit() {
        // The true flag creates the conversation when none exists yet, so the calls after it have
        // an object to work on.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.GroupChat, true);
        //设置当前会话为已读状态
        conversation.markAllMessagesAsRead();
        //获取此会话的所有消息
        List<EMMessage> messages = conversation.getAllMessages();
        int msgCount = messages != null ? messages.size() : 0;
        // Example: 5 messages in memory and 50 stored, so 15 older than the first in-memory
        // message are loaded; with none in memory the load starts from a null id and asks for the
        // full pageSize.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isMessageListInited) {
            // Redraws on return to pick up messages that arrived or changed while the listener was
            // removed.
            mAdapter.refresh();
        }
        // Paired with the removal in onStop, so callbacks reach this screen only while it is
        // between onResume and onStop.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }


    private class MyMessageListener implements EMMessageListener {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            LogUtils.e("message", "received" + "--" + messages.size());
            for (EMMessage message : messages) {
                String username = null;
                // 群组消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    username = message.getTo();
                } else {
                    // 单聊消息
                    username = message.getFrom();
                }
                if (username.equals(toChatUsername) || message.getTo().equals(toChatUsername)) {
                    mAdapter.refreshSelectLast();
                    // Marking each matched message read keeps messages seen on this screen from
                    // counting as unread later.
                    conversation.markMessageAsRead(message.getMsgId());
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
            // Read receipts, delivery receipts and message changes all just redraw the list once
            // it is initialised.
            if (isMessageListInited) {
                mAdapter.refresh();
            }
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
            if (isMessageListInited) {
                mAdapter.refresh();
            }
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {
            if (isMessageListInited) {
                mAdapter.refresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker result code
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // Each picked image is sent as its own message, in the order the picker returned
                // them.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    for (ImageItem image : images) {
                        sendImageMessage(image.path);
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("message.list.refresh.action"));
        super.onBackPressed();
    }
}
