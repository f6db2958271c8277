/*
 * Shop detail reply: the shop's strings, a list of shop pictures and a list of houses under
 * invithousetable. Only the nested house entries and their pictures are Serializable, so a single
 * house can be passed in an Intent while the whole ShopDetails cannot.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

import java.io.Serializable;
import java.util.List;

public class ShopDetails {
    private String realname;
    private String phone;
    private String agentshopname;
    private String sub_shopname;
    private String province;
    private String city;
    private String landmark;
    private String address;
    private String scale;
    private List<ImgBean> img;
    /**
     * Each entry carries its own picture list in ImgBeanX, which is a separate type from the
     * shop-level ImgBean.
     */
    private List<InvithousetableBean> invithousetable;
    public String getRealname() { return realname; }
    public String getPhone() { return phone; }
    public String getAgentshopname() { return agentshopname; }
    public String getSub_shopname() { return sub_shopname; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getLandmark() { return landmark; }
    public String getAddress() { return address; }
    public String getScale() { return scale; }
    public List<ImgBean> getImg() { return img; }
    public List<InvithousetableBean> getInvithousetable() { return invithousetable; }
    public static class ImgBean {
        private String id;
        private String imagename;
        public String getId() { return id; }
        public String getImagename() { return imagename; }
    }
    /**
     * Serializable, so one entry can travel alone; its img list then needs ImgBeanX to be
     * Serializable too.
     */
    public static class InvithousetableBean implements Serializable {
        private String id;
        private String title;
        private String invite;
        private List<ImgBeanX> img;
        /**
         * hasLook has a setter, so it can be changed locally; when the reply omits it, it starts
         * false.
         */
        private boolean hasLook;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getInvite() { return invite; }
        public List<ImgBeanX> getImg() { return img; }
        public boolean isHasLook() { return hasLook; }
        public void setHasLook(boolean hasLook) { this.hasLook = hasLook; }
        /**
         * Its fields match ImgBean, but it is kept Serializable for the enclosing entry.
         */
        public static class ImgBeanX implements Serializable {
            private String id;
            private String imagename;
            public String getId() { return id; }
            public String getImagename() { return imagename; }
        }
    }
}
