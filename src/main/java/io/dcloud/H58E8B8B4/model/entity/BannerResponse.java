/*
 * Typed reply for banner data; it adds nothing to the status, msg, total and data of ResponseT.
 */
package io.dcloud.H58E8B8B4.model.entity;

public class BannerResponse<T> extends ResponseT<T> {
}
