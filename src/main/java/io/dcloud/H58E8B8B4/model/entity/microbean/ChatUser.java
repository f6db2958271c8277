package io.dcloud.H58E8B8B4.model.entity.microbean;

/** Chat account reply body; callers read only the wrapper status. */
public class ChatUser {
}
