package io.dcloud.H58E8B8B4.model.entity;

import java.io.Serializable;

/**
 * Read-only banner entry made of the id, title, img, content, links and linksType strings. Being
 * Serializable, with only String fields, the whole object can travel in an Intent or Bundle.
 */
public class HouseBanner implements Serializable {
    private String id;
    private String title;
    private String img;
    private String content;
    private String links;
    private String linksType;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getImg() { return img; }
    public String getContent() { return content; }
    public String getLinks() { return links; }
    public String getLinksType() { return linksType; }
}
