/*
 * Holds the share_img string of a server reply, read through its one getter.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

public class ShareImage {
    private String share_img;
    public String getShare_img() { return share_img; }
}
