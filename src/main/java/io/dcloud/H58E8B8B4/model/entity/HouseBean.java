/*
 * Paged house list reply nested three levels deep. The data of ResponseT is a DataBean, whose
 * return_data list holds ReturnDataBean wrappers, each carrying one HouseinfoBean with the
 * listing's strings. Reaching a title takes
 * getData().getReturn_data().get(i).getHouseinfo().getTitle(), and under Gson any of these steps
 * is null when the server leaves out its key.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.util.List;

public class HouseBean extends ResponseT<HouseBean.DataBean> {
    public static class DataBean {
        private int level;
        /**
         * This total sits inside data and is read apart from the total that ResponseT keeps at the
         * top level.
         */
        private int total;
        private List<ReturnDataBean> return_data;
        public int getLevel() { return level; }
        public int getTotal() { return total; }
        public List<ReturnDataBean> getReturn_data() { return return_data; }
        public static class ReturnDataBean {
            /**
             * The capital letter matches the reply key Houseinfo; with Gson's default naming, a
             * renamed field would stay null.
             */
            private HouseinfoBean Houseinfo;
            public HouseinfoBean getHouseinfo() { return Houseinfo; }
            public static class HouseinfoBean {
                private String id;
                private String title;
                private String type;
                /**
                 * type and house_type are two separate strings from the reply; neither is derived
                 * from the other here.
                 */
                private String house_type;
                private String price;
                private String disc;
                private String imagename;
                private String url;
                private String tag;
                private String house_red;
                /**
                 * iscanreport is kept as a string, so a check compares its text.
                 */
                private String iscanreport;
                public String getId() { return id; }
                public String getTitle() { return title; }
                public String getType() { return type; }
                public String getHouse_type() { return house_type; }
                public String getPrice() { return price; }
                public String getDisc() { return disc; }
                public String getImagename() { return imagename; }
                public String getUrl() { return url; }
                public String getTag() { return tag; }
                public String getHouse_red() { return house_red; }
                public String getIscanreport() { return iscanreport; }
            }
        }
    }
}
