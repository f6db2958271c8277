/*
 * Holds one headline as sent by the server: its id, title, newsimgurl and created values, all kept
 * as strings and filled only by parsing.
 */
package io.dcloud.H58E8B8B4.model.entity;

public class HeadLine {
    private String id;
    private String title;
    private String newsimgurl;
    private String created;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getNewsimgurl() { return newsimgurl; }
    public String getCreated() { return created; }
}
