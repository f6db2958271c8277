/*
 * Holds the version-update data that UpdateAppDialog receives through its argument Bundle as a
 * Serializable. Each field has a plain getter and setter, and the accessor names keep the fields'
 * underscore spelling, for example getApk_url and setIs_force. Of these fields, the dialog reads
 * only content and apk_url.
 */
package io.dcloud.H58E8B8B4.common.versionupdate;

import java.io.Serializable;

/**
 * Serializable is required by Bundle.putSerializable. No serialVersionUID is declared, so Java
 * derives one from the class shape, and adding or removing fields changes it.
 */
public class VersionUpdate implements Serializable {

    private String version;  // 版本号.
    private String title;         // 版本更新标题.
    private String version_name;     // apk名称.
    private boolean is_force;     // 是否强更新.
    private String version_tip;     // 强制更新提示.
    private String version_pic;     // 更新图片.
    private String content;         // 更新内容.
    private String apk_url;          // 下载链接.
    private String version_url;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    /**
     * This accessor is named is_force rather than getIs_force, while its setter is setIs_force.
     */
    public boolean is_force() {
        return is_force;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }

    public String getVersion_tip() {
        return version_tip;
    }

    public void setVersion_tip(String version_tip) {
        this.version_tip = version_tip;
    }

    public String getVersion_pic() {
        return version_pic;
    }

    public void setVersion_pic(String version_pic) {
        this.version_pic = version_pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Lists all nine fields by hand, so a new field must also be added here to appear in the
        // output.
        return "VersionUpdate{"
                + "version='" + version + '\''
                + ", title='" + title + '\''
                + ", version_name='" + version_name + '\''
                + ", is_force=" + is_force
                + ", version_tip='" + version_tip + '\''
                + ", version_pic='" + version_pic + '\''
                + ", content='" + content + '\''
                + ", apk_url='" + apk_url + '\''
                + ", version_url='" + version_url + '\''
                + '}';
    }
}
