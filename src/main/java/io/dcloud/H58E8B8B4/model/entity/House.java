/*
 * Read-only holder for one house listing: title, imageName, price, disc, url, tag and isCanReport.
 * Every field, isCanReport included, is a String, so callers compare text rather than test a flag.
 */
package io.dcloud.H58E8B8B4.model.entity;

public class House {
    private String title;
    private String imageName;
    private String price;
    private String disc;
    private String url;
    private String tag;
    private String isCanReport;
    public String getTitle() { return title; }
    public String getImageName() { return imageName; }
    public String getPrice() { return price; }
    public String getDisc() { return disc; }
    public String getUrl() { return url; }
    public String getTag() { return tag; }
    public String getIsCanReport() { return isCanReport; }
}
