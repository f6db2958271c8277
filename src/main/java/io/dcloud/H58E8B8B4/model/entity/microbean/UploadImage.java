package io.dcloud.H58E8B8B4.model.entity.microbean;

/**
 * Upload reply: the id of the stored picture and its img string.
 */
public class UploadImage {
    private String id;
    private String img;
    public String getId() { return id; }
    public String getImg() { return img; }
}
