package io.dcloud.H58E8B8B4.ui.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.AppLifecycleHandler;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NotificationUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.message.MessageContract;
import io.dcloud.H58E8B8B4.presenter.message.MessagePresenter;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;

import java.util.List;

/**
 * Shows the joined chat groups. They are reloaded from the server on pull, on the local refresh
 * broadcast and on every incoming message. New messages raise a system notification, or only sound
 * and vibration, depending on whether the app is in the foreground.
 */
public class MessageFragment extends BaseFragment implements MessageContract.View, SwipeRefreshLayout.OnRefreshListener, MessageListAdapter.ItemClickCallback {

    public static final String BROAD_CASTER_RECEIVER_REFRESH_ACTION = "message.list.refresh.action";
    /**
     * Must stay different from 0 and 1, which the handler uses for load success and load failure.
     */
    private static final int MSG_REFRESH = 2;

    @BindView(R.id.rcy_message_list)
    RecyclerView mMessageListView;
    @BindView(R.id.ll_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;

    private List<EMGroup> mMessageList;
    private MessageListAdapter mAdapter;
    private RefreshBroadCastReceiver mBroadCastReceiver;
    private MessageContract.Presenter mPresenter;
    private boolean hasMore;
    private boolean isRefresh = false;

    //消息通知
    private MyMessageListener mMessageListener;

    /**
     * Incremented before each notify, so the first id is 101 and each later notification gets a
     * new id instead of replacing the previous one.
     */
    private int notificationId = 100;

    protected boolean hidden;
    protected boolean isConflict; // 账号被踢下线或被移除时置为true

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_message_main;
    }

    @Override
    public void initView(View view) {

        mEmptyLayout.setVisibility(View.GONE);
        mBackLayout.setVisibility(View.GONE);
        mMessageListView.setVisibility(View.VISIBLE);

        mTitleTv.setText(getString(R.string.message_title));

        mMessageList = EMClient.getInstance().groupManager().getAllGroups();

        mAdapter = new MessageListAdapter(mMessageList, getActivity(), this);

        mMessageListView.setHasFixedSize(true);
        mMessageListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mMessageListView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBroadCastReceiver = new RefreshBroadCastReceiver();
        IntentFilter filter = new IntentFilter(BROAD_CASTER_RECEIVER_REFRESH_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadCastReceiver,filter);

        mPresenter = new MessagePresenter(this);

        mMessageListener = new MyMessageListener();
        EMClient.getInstance().addConnectionListener(connectionListener);
        // Posted rather than run inline so the spinner is set after the current setup pass;
        // handleMessage clears it when the load ends.
        handler.post(new Runnable() {
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void showNetErrorView(String tag) {
        super.showNetErrorView(tag);
        // Only a tagged net error stops the spinner; an empty tag leaves it running.
        if(!StringUtils.isEmpty(tag)) {
            if(mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showGetMessageListResultView(List<EMConversation> result, boolean hasMore) {

    }

    @Override
    public void showGetGroupListResultView(List<EMGroup> groupList, boolean hasMore) {
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        this.hasMore = hasMore;
        // A refresh empties the list before the new groups are appended, so entries are not shown
        // twice.
        if(isRefresh) {
            mMessageList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        if(groupList != null && groupList.size() > 0) {
            mMessageList.addAll(groupList);
            mAdapter.notifyDataSetChanged();
        }
        else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        new Thread(){
            @Override
            public void run() {
                // The callbacks only hand the result to the handler as what 0 or 1; all view work
                // happens in handleMessage.
                EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
                    @Override
                    public void onSuccess(List<EMGroup> value) {
                        // 成功获取了群组列表
                        LogUtils.e("async-from server", "success");
                        for(int i = 0; i < value.size(); i++) {
                            LogUtils.e("group-async", value.get(i).getGroupId());
                        }
                        // The list is replaced, not appended; refresh() builds a new adapter from
                        // it.
                        mMessageList = value;
                        handler.sendEmptyMessage(0);

                    }
                    @Override
                    public void onError(int error, String errorMsg) {
                        // 获取群组列表失败
                        LogUtils.e("async-from server", errorMsg);
                        handler.sendEmptyMessage(1);

                    }
                });

            }
        }.start();
    }

    @Override
    public void onItemClick(String groupId, String groupName) {
        Intent intent = new Intent(getActivity(),ChatRoomActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        startActivity(intent);
    }

    private class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH_ACTION)) {
                onRefresh();
            }
        }
    }

    /**
     * The bound views are null after unbind, so a load that finishes after the view is gone does
     * nothing here.
     */
    private void refresh(){
        if(mMessageListView != null){
            LogUtils.e("refresh", "success");
            if (mMessageList != null){
                // An empty list swaps the list for the empty layout; a non-empty one swaps back.
                if(mMessageList.size() == 0) {
                    mMessageListView.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
                else {
                    mMessageListView.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                }
                LogUtils.e("refresh", mMessageList.size() + "");
                // The adapter sorts into its own copy of the list, so a new adapter is set instead
                // of notifying the old one.
                mAdapter = new MessageListAdapter(mMessageList, getActivity(), this);
                mMessageListView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases what initData and onResume registered: the receiver, the presenter and both SDK
        // listeners.
        if(mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadCastReceiver);
        }

        mPresenter.unSubscribe();

        EMClient.getInstance().removeConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    //消息监听回调
    private class MyMessageListener implements EMMessageListener {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            LogUtils.e("message-list" , messages + "");
            //收到消息
            if(messages.size() > 0) {
                LogUtils.e(AppLifecycleHandler.isApplicationInForeground() + "");
                // Only the first message of a batch is shown in a system notification. In the
                // foreground nothing is posted, only sound or vibration.
                if(!AppLifecycleHandler.isApplicationInForeground()) {
                    setNotification(messages.get(0));
                }
                else {
                    startNotification();
                }
            }
            // Reloads even for an empty batch, so previews and unread counts follow every
            // delivery.
            onRefresh();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
        }
        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    }

    @Override
    public void onResume() {
        // Added on every resume and removed only in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        super.onResume();
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The binding may already be cleared when a load result arrives.
            if (mSwipeRefreshLayout != null) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            switch (msg.what) {
                case (0):
                    refresh();
                    break;
                case (1):
                    if (getActivity() == null) {
                        break;
                    }
                    Toast.makeText(getActivity(), "获取群聊列表失败！", Toast.LENGTH_SHORT).show();
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("app.login.receiver"));
                    break;
                case MSG_REFRESH:
                    {
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("app.login.receiver"));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 连接监听listener
     *
     */
    private EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // Only these three disconnect codes set isConflict and send MSG_REFRESH; any other
            // code is ignored here.
            if (error == 207 || error == 206 || error == 305) {
                isConflict = true;
                handler.sendEmptyMessage(MSG_REFRESH);
            }

        }

        @Override
        public void onConnected() {
        }
    };

    private void setNotification(EMMessage message) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("NotificationMsg", "NotificationMsg");
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are overwritten by the latest call.
        PendingIntent contentIntent = PendingIntent.getActivity(
                getActivity(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 自定义Notification样式
        EMMessageBody body = message.getBody();
        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity());
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.push);
        // Bodies that are neither image nor text get no ticker or content text, only the title.
        if(body instanceof EMImageMessageBody) {
            builder.setTicker("[图片]");
            builder.setContentText("[图片]");
        }
        else if(body instanceof  EMTextMessageBody) {
            builder.setTicker(((EMTextMessageBody) body).getMessage());
            builder.setContentText(((EMTextMessageBody) body).getMessage());
        }
        builder.setContentTitle(message.getStringAttribute("nickName", null) + "发来新消息");
        builder.setContentIntent(contentIntent);
        // All on gives sound and vibration; voice only gives sound; shake only gives vibration;
        // neither gives none. When the all switch is off no branch matches and the notification is
        // still posted with no defaults.
        if(UserInfoUtils.getNotificationAll(getActivity()) && UserInfoUtils.getNotificationShake(getActivity()) && UserInfoUtils.getNotificationVoice(getActivity())){
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }
        else if(UserInfoUtils.getNotificationAll(getActivity()) && !UserInfoUtils.getNotificationShake(getActivity()) && UserInfoUtils.getNotificationVoice(getActivity())){
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        else if(UserInfoUtils.getNotificationAll(getActivity()) && UserInfoUtils.getNotificationShake(getActivity()) && !UserInfoUtils.getNotificationVoice(getActivity())){
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        else if(UserInfoUtils.getNotificationAll(getActivity()) && !UserInfoUtils.getNotificationShake(getActivity()) && !UserInfoUtils.getNotificationVoice(getActivity())){
        }

        Notification notification = builder.build();
        notificationId++;
        mNotificationManager.notify(notificationId, notification);
    }

    /**
     * Foreground feedback. Nothing is posted; the device vibrates (300 passed to Vibrate) and/or
     * plays a sound per the settings, and nothing happens when the all switch is off.
     */
    private void startNotification() {
        if(UserInfoUtils.getNotificationAll(getActivity())) {
            if(UserInfoUtils.getNotificationShake(getActivity()) && UserInfoUtils.getNotificationVoice(getActivity())){
                NotificationUtils.Vibrate(getActivity(), 300);
                NotificationUtils.VoiceNotification(getActivity());
            }
            else if(!UserInfoUtils.getNotificationShake(getActivity()) && UserInfoUtils.getNotificationVoice(getActivity())){
                NotificationUtils.VoiceNotification(getActivity());
            }
            else if(UserInfoUtils.getNotificationShake(getActivity()) && !UserInfoUtils.getNotificationVoice(getActivity())){
                NotificationUtils.Vibrate(getActivity(), 300);
            }
        }

    }
}
