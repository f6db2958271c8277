/*
 * One picture of a house detail: its imagename and imgtype strings, Serializable so it can be
 * passed along whole.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.io.Serializable;

public class HouseDetailsImgs implements Serializable {
    private String imagename;
    private String imgtype;
    public String getImagename() { return imagename; }
    public String getImgtype() { return imgtype; }
}
