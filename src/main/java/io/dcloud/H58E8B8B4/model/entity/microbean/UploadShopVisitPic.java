package io.dcloud.H58E8B8B4.model.entity.microbean;

/** Reply body of a visit photo upload; callers read only the wrapper status. */
public class UploadShopVisitPic {
}
