/*
 * Profile reply of the user. Its data is a DataBean of profile strings plus a list of ImgBean
 * pictures, while usertable sits beside status and data at the top level. All values are set by
 * parsing, so any missing key reads back as null.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import java.util.List;

public class PersonalInfo extends ResponseT<PersonalInfo.DataBean> {
    /**
     * Read from the top level of the reply, not from inside data.
     */
    private String usertable;
    public String getUsertable() { return usertable; }
    public static class DataBean {
        private String father_id;
        private String realname;
        private String phone;
        private String head_portrait;
        private String role_name;
        private String agentshopname;
        private String sub_shopname;
        private String province;
        private String city;
        private String landmark;
        private String address;
        private String scale;
        /**
         * A list of id and imagename pairs; null when the reply has no img key.
         */
        private List<ImgBean> img;
        public String getFather_id() { return father_id; }
        public String getRealname() { return realname; }
        public String getPhone() { return phone; }
        public String getHead_portrait() { return head_portrait; }
        public String getRole_name() { return role_name; }
        public String getAgentshopname() { return agentshopname; }
        public String getSub_shopname() { return sub_shopname; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getLandmark() { return landmark; }
        public String getAddress() { return address; }
        public String getScale() { return scale; }
        public List<ImgBean> getImg() { return img; }
        /**
         * Same shape as ShopDetails.ImgBean, but a separate class.
         */
        public static class ImgBean {
            private String id;
            private String imagename;
            public String getId() { return id; }
            public String getImagename() { return imagename; }
        }
    }
}
