/*
 * Paged shop list reply nested like HouseBean. The data is a DataBean whose return_data list holds
 * wrappers, each with one HouseinfoBean of shop strings. A title is reached through
 * getData().getReturn_data().get(i).getHouseinfo().getTitle(), and any step is null when its key
 * is missing from the reply.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.util.List;

public class Shop extends ResponseT<Shop.DataBean> {
    public static class DataBean {
        /**
         * Kept inside data and read apart from the top-level total of ResponseT.
         */
        private int total;
        private List<ReturnDataBean> return_data;
        public int getTotal() { return total; }
        public List<ReturnDataBean> getReturn_data() { return return_data; }
        public static class ReturnDataBean {
            /**
             * The capitalised name matches the reply key Houseinfo; renaming it would leave it
             * unfilled.
             */
            private HouseinfoBean Houseinfo;
            public HouseinfoBean getHouseinfo() { return Houseinfo; }
            public static class HouseinfoBean {
                private String id;
                private String title;
                private String house_type;
                private String price;
                private String disc;
                private String imagename;
                /**
                 * shangpu_tags arrives as a single string; this class does not split it.
                 */
                private String shangpu_tags;
                private String iscanreport;
                public String getId() { return id; }
                public String getTitle() { return title; }
                public String getHouse_type() { return house_type; }
                public String getPrice() { return price; }
                public String getDisc() { return disc; }
                public String getImagename() { return imagename; }
                public String getShangpu_tags() { return shangpu_tags; }
                public String getIscanreport() { return iscanreport; }
            }
        }
    }
}
