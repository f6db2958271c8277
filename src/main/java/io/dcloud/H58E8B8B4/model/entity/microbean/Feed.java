package io.dcloud.H58E8B8B4.model.entity.microbean;

/**
 * One feed entry with the id, apply_id, feed_type, feed_content, icon and created strings, filled
 * by parsing and read through getters.
 */
public class Feed {
    private String id;
    private String apply_id;
    private String feed_type;
    private String feed_content;
    private String icon;
    private String created;
    public String getId() { return id; }
    public String getApply_id() { return apply_id; }
    public String getFeed_type() { return feed_type; }
    public String getFeed_content() { return feed_content; }
    public String getIcon() { return icon; }
    public String getCreated() { return created; }
}
