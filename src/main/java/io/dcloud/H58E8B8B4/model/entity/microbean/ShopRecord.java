/*
 * Serializable container for one AgentsVisitorBean, which holds text fields, four Object-typed
 * fields and a list of ScenePhotoBean entries with two strings each. Every member is a plain field
 * behind a getter and setter with no checks, so unset members stay null. toString chains through
 * all three levels: the outer one concatenates the inner bean, whose toString concatenates the
 * list, which calls each ScenePhotoBean's toString. Java serialization walks the same graph, so
 * the runtime values of the Object fields and the List implementation must also be serializable or
 * writing throws NotSerializableException.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

import java.io.Serializable;
import java.util.List;

public class ShopRecord implements Serializable {

    /**
     * The only state of the outer object; while it is null, toString prints Agents_visitor=null
     * and getAgents_visitor returns null, so callers must check before reading the inner fields.
     */
    private AgentsVisitorBean Agents_visitor;

    public AgentsVisitorBean getAgents_visitor() {
        return Agents_visitor;
    }

    public void setAgents_visitor(AgentsVisitorBean Agents_visitor) {
        this.Agents_visitor = Agents_visitor;
    }

    @Override
    public String toString() {
        return "ShopRecord{" +
                "Agents_visitor=" + Agents_visitor +
                '}';
    }

    /**
     * Static nested class, so its instances carry no reference to a ShopRecord and can be built on
     * their own before being passed to setAgents_visitor.
     */
    public static class AgentsVisitorBean implements Serializable {

        private String id;
        private String user_id;
        private String usertable;
        private String created;
        private String modified;
        private String visitor;
        private String visitor_name;
        /**
         * groupname, longitude, latitude and shop_id are typed Object, so any value type is
         * accepted and the getters return Object; a caller must test the runtime type before
         * casting.
         */
        private Object groupname;
        private String agentshopname;
        private String leader_name;
        private String leader_phone;
        private String address;
        private String remarks;
        private Object longitude;
        private Object latitude;
        /**
         * distance is text, unlike longitude and latitude, and nothing in this class computes or
         * compares it numerically.
         */
        private String distance;
        private Object shop_id;
        /**
         * The setter stores the given list reference, not a copy, and the getter returns that same
         * list, so changes made through it show up in this bean and in its toString.
         */
        private List<ScenePhotoBean> scene_photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsertable() {
            return usertable;
        }

        public void setUsertable(String usertable) {
            this.usertable = usertable;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getModified() {
            return modified;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public String getVisitor() {
            return visitor;
        }

        public void setVisitor(String visitor) {
            this.visitor = visitor;
        }

        public String getVisitor_name() {
            return visitor_name;
        }

        public void setVisitor_name(String visitor_name) {
            this.visitor_name = visitor_name;
        }

        public Object getGroupname() {
            return groupname;
        }

        public void setGroupname(Object groupname) {
            this.groupname = groupname;
        }

        public String getAgentshopname() {
            return agentshopname;
        }

        public void setAgentshopname(String agentshopname) {
            this.agentshopname = agentshopname;
        }

        public String getLeader_name() {
            return leader_name;
        }

        public void setLeader_name(String leader_name) {
            this.leader_name = leader_name;
        }

        public String getLeader_phone() {
            return leader_phone;
        }

        public void setLeader_phone(String leader_phone) {
            this.leader_phone = leader_phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public Object getShop_id() {
            return shop_id;
        }

        public void setShop_id(Object shop_id) {
            this.shop_id = shop_id;
        }

        public List<ScenePhotoBean> getScene_photo() {
            return scene_photo;
        }

        public void setScene_photo(List<ScenePhotoBean> scene_photo) {
            this.scene_photo = scene_photo;
        }

        @Override
        public String toString() {
            // Text fields are printed in single quotes and the Object fields without them;
            // scene_photo relies on the List's toString, which prints each ScenePhotoBean's own
            // toString, or null if the list is unset.
            return "AgentsVisitorBean{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", usertable='" + usertable + '\'' +
                    ", created='" + created + '\'' +
                    ", modified='" + modified + '\'' +
                    ", visitor='" + visitor + '\'' +
                    ", visitor_name='" + visitor_name + '\'' +
                    ", groupname=" + groupname +
                    ", agentshopname='" + agentshopname + '\'' +
                    ", leader_name='" + leader_name + '\'' +
                    ", leader_phone='" + leader_phone + '\'' +
                    ", address='" + address + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", distance='" + distance + '\'' +
                    ", shop_id=" + shop_id +
                    ", scene_photo=" + scene_photo +
                    '}';
        }

        /**
         * Element type of scene_photo; its two strings are stored and returned exactly as given.
         */
        public static class ScenePhotoBean implements Serializable {

            private String imagename;
            private String small_imagename;

            public String getImagename() {
                return imagename;
            }

            public void setImagename(String imagename) {
                this.imagename = imagename;
            }

            public String getSmall_imagename() {
                return small_imagename;
            }

            public void setSmall_imagename(String small_imagename) {
                this.small_imagename = small_imagename;
            }

            @Override
            public String toString() {
                // Prints both strings quoted; this text appears inside the surrounding list in
                // AgentsVisitorBean's output.
                return "ScenePhotoBean{" +
                        "imagename='" + imagename + '\'' +
                        ", small_imagename='" + small_imagename + '\'' +
                        '}';
            }
        }
    }
}
