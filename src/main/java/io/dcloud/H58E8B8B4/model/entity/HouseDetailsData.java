package io.dcloud.H58E8B8B4.model.entity;

import java.io.Serializable;

/**
 * Full detail record of one house, with every field a String exactly as the server delivers it.
 * Field names match the reply keys, so renaming any of them, prieod and salsfaqs included, stops
 * that field from being filled. It has only getters, so values come from deserialization alone.
 * Being Serializable, the whole record can be put into an Intent or Bundle.
 */
public class HouseDetailsData implements Serializable {
    private String title;
    private String sub_title;
    private String disc;
    private String address;
    private String price;
    private String opentime;
    private String committime;
    private String prieod;
    private String area;
    private String decorate;
    private String type;
    private String stops;
    private String totalhouse;
    private String developer;
    private String wuye;
    private String salsfaqs;
    private String weilinks;
    private String phone;
    private String sellingpoint;
    /**
     * Each getter returns the raw string, or null when the reply lacks the key.
     */
    public String getTitle() { return title; }
    public String getSub_title() { return sub_title; }
    public String getDisc() { return disc; }
    public String getAddress() { return address; }
    public String getPrice() { return price; }
    public String getOpentime() { return opentime; }
    public String getCommittime() { return committime; }
    public String getPrieod() { return prieod; }
    public String getArea() { return area; }
    public String getDecorate() { return decorate; }
    public String getType() { return type; }
    public String getStops() { return stops; }
    public String getTotalhouse() { return totalhouse; }
    public String getDeveloper() { return developer; }
    public String getWuye() { return wuye; }
    public String getSalsfaqs() { return salsfaqs; }
    public String getWeilinks() { return weilinks; }
    public String getPhone() { return phone; }
    public String getSellingpoint() { return sellingpoint; }
}
