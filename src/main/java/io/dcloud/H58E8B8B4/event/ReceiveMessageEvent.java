/*
 * Carries no fields; receiving the event is itself the whole signal.
 */
package io.dcloud.H58E8B8B4.event;

/**
 * 用于ui显示未读咨询消息数
 */
public class ReceiveMessageEvent {


    public ReceiveMessageEvent() {
    }
}
