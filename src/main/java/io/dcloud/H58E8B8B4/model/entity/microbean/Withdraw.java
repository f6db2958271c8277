package io.dcloud.H58E8B8B4.model.entity.microbean;

/** Reply body of do_writemoney; callers read only the wrapper status and msg. */
public class Withdraw {
}
