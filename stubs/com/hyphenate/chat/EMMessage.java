// Stand-in for the Hyphenate chat SDK's EMMessage: a chat message kept in memory. createReceiveMessage is a
// hook that builds an incoming message for EMChatManager.deliverMessage.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class EMMessage {
    public enum Type { TXT, IMAGE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, SUCCESS, FAIL }

    private final String msgId = UUID.randomUUID().toString();
    private final EMMessageBody body;
    private final Direct direct;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private String from;
    private final String to;
    private long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private volatile Status status = Status.CREATE;
    private EMCallBack statusCallback;
    volatile boolean unread;

    private EMMessage(EMMessageBody body, String from, String to, Direct direct) {
        this.body = body;
        this.from = from;
        this.to = to;
        this.direct = direct;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), null, to, Direct.SEND);
    }

    /** The image is sent as the given file; sendOriginalImage changes nothing here. */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return new EMMessage(new EMImageMessageBody(new File(imagePath)), null, to, Direct.SEND);
    }

    /** Hook: an incoming group message from user {@code from} in group {@code groupId}. */
    public static EMMessage createReceiveMessage(String from, String groupId, EMMessageBody body) {
        EMMessage message = new EMMessage(body, from, groupId, Direct.RECEIVE);
        message.chatType = ChatType.GroupChat;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return body instanceof EMImageMessageBody ? Type.IMAGE : Type.TXT;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    /** A null value leaves the attribute unset (read back as the default). */
    public void setAttribute(String key, String value) {
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    /** Called by the chat manager when a send ends: stamps sender, time and status and tells the callback. */
    void sent(String sender, int errorCode, String error) {
        from = sender;
        msgTime = System.currentTimeMillis();
        status = error == null ? Status.SUCCESS : Status.FAIL;
        if (statusCallback != null) {
            if (error == null) {
                statusCallback.onSuccess();
            } else {
                statusCallback.onError(errorCode, error);
            }
        }
    }

    void received() {
        status = Status.SUCCESS;
        unread = true;
    }
}
