/*
 * Models house detail data in three nested levels. The outer bean holds an int status, a message
 * and one DataBean. DataBean holds the house attributes in a HouseDataBean, an int house_red and a
 * list of HouseImgsBean image entries, each of which carries a name and a type. A caller reaches a
 * value by chaining getters, such as getData().getHouse_data().getPrice(), and each level returns
 * null until it is set, so every step needs a null check. None of these classes implements
 * Serializable, unlike the other entity classes here.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.util.ArrayList;

/**
 * Not Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class HouseDetailBean {

    /**
     * An int cannot hold null, so until setStatus is called this reads 0, which is
     * indistinguishable from a real status of 0.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called, so getData().getHouse_data() throws NullPointerException on a
     * fresh bean.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer HouseDetailBean instance; the outer
     * bean reaches it only through its data field.
     */
    public static class DataBean {

        /**
         * Null until setHouse_data is called; the constructor fills only the image list.
         */
        private HouseDataBean house_data;
        /**
         * Kept as an int here, while HouseDetailsResponse stores a field of the same name as a
         * String, so moving a value between the two needs a conversion such as Integer.parseInt,
         * which throws on text that is not a whole number.
         */
        private int house_red;
        /**
         * The list is held by reference: the constructor, getShopImages and setShopImages all pass
         * the same ArrayList through, so adding or removing images through any holder changes what
         * every other holder sees.
         */
        private ArrayList<HouseImgsBean> house_imgs;

        public HouseDataBean getHouse_data() {
            return house_data;
        }

        /**
         * The only constructor, so DataBean has no no-argument constructor and anything creating
         * one must pass the image list. The list is stored as given, null included, while
         * house_data stays null and house_red stays 0.
         */
        public DataBean(ArrayList<HouseImgsBean> house_imgs) {
            this.house_imgs = house_imgs;
        }

        public void setHouse_data(HouseDataBean house_data) {
            this.house_data = house_data;
        }

        public int getHouse_red() {
            return house_red;
        }

        public void setHouse_red(int house_red) {
            this.house_red = house_red;
        }

        /**
         * Reads house_imgs under a different name, so as a JavaBeans property this pair is called
         * shopImages, not house_imgs.
         */
        public ArrayList<HouseImgsBean> getShopImages() {
            return house_imgs;
        }

        /**
         * Replaces the reference only; a caller that took the old list from getShopImages keeps
         * that old list and does not see the new one.
         */
        public void setShopImages(ArrayList<HouseImgsBean> house_imgs) {
            this.house_imgs = house_imgs;
        }

        /**
         * Static nested holder for the house's attributes, with no behaviour besides its
         * accessors; each setter stores its argument unchanged and each getter returns the stored
         * reference.
         */
        public static class HouseDataBean {

            private String app_type;
            private String sub_title;
            private String id;
            private String title;
            private String tag;
            private String sellingpoint;
            /**
             * rank1, rank, rank_shop and rank_shop1 are kept as text. If they hold digits, sorting
             * them as strings compares character by character, so "10" sorts before "9"; convert
             * them to numbers first when order matters.
             */
            private String rank1;
            private String rank;
            private String address;
            private String city; //城市
            private String area; //项目类别
            private String price; //价格
            private String is_test;
            private String disc;
            private String disccircles; //商圈
            private String created;
            private String modified;
            private String iscanreport;
            private String opentime; //开盘时间
            /**
             * Most fields from here down to password are typed Object, so any value type can be
             * stored. Read one with an instanceof check before casting, or a ClassCastException is
             * thrown when the stored type differs from the expected one.
             */
            private Object stops;
            private Object totalhouse; //项目规模
            private Object rate; //容积率
            private Object rate1;
            private Object wuye; //物业公司
            private Object developer; //开发商
            private Object weilinks;
            private Object committime; //交房时间
            private Object sales;
            private String salsfaqs;
            private Object unit_price;
            private Object fee;
            private String fee_rule; //佣金政策
            private Object type;
            private Object decorate;
            private Object prieod;
            private String shuttlemastername;
            private String shuttlemasterphone;
            private Object editor;
            private Object password;
            private String phone; //报备电话
            private String yetai;
            private String has_gas;
            private String has_moved;
            private String shangpu_tags;
            private String business_date;
            private String carefully_chosen;
            private String rent_type;
            private String house_type;
            private String rank_shop;
            private String rank_shop1;
            /**
             * room_num_left, room_num_total, room_area, room_area2 and business_area are Strings,
             * so totals or ratios need parsing first. Integer.parseInt on text such as "12.5"
             * throws NumberFormatException, and so does a null value.
             */
            private String room_num_left;
            private String room_num_total;
            private String room_area;
            private String room_area2;
            private String business_area;
            private String start_business_date;
            private String slotting_fee;
            private String management_fee;

            /**
             * The accessor pairs are not in field order. Each pair reads and writes only its own
             * field, so reordering them does not change behaviour.
             */
            public String getSlotting_fee() {
                return slotting_fee;
            }

            public void setSlotting_fee(String slotting_fee) {
                this.slotting_fee = slotting_fee;
            }

            public String getManagement_fee() {
                return management_fee;
            }

            public void setManagement_fee(String management_fee) {
                this.management_fee = management_fee;
            }

            public String getStart_business_date() {
                return start_business_date;
            }

            public void setStart_business_date(String start_business_date) {
                this.start_business_date = start_business_date;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDisc() {
                return disc;
            }

            public void setDisc(String disc) {
                this.disc = disc;
            }

            public String getDisccircles() {
                return disccircles;
            }

            public void setDisccircles(String disccircles) {
                this.disccircles = disccircles;
            }


            public String getOpentime() {
                return opentime;
            }

            public void setOpentime(String opentime) {
                this.opentime = opentime;
            }

            /**
             * Returns whatever object was last stored, possibly null; this class does not fix its
             * type, so the caller must check it.
             */
            public Object getCommittime() {
                return committime;
            }

            public void setCommittime(Object committime) {
                this.committime = committime;
            }

            public Object getDeveloper() {
                return developer;
            }

            public void setDeveloper(Object developer) {
                this.developer = developer;
            }

            public Object getWuye() {
                return wuye;
            }

            public void setWuye(Object wuye) {
                this.wuye = wuye;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public Object getTotalhouse() {
                return totalhouse;
            }

            public void setTotalhouse(Object totalhouse) {
                this.totalhouse = totalhouse;
            }

            public Object getRate() {
                return rate;
            }

            public void setRate(Object rate) {
                this.rate = rate;
            }

            public Object getRate1() {
                return rate1;
            }

            public void setRate1(Object rate1) {
                this.rate1 = rate1;
            }

            public Object getStops() {
                return stops;
            }

            public void setStops(Object stops) {
                this.stops = stops;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }


            public Object getEditor() {
                return editor;
            }

            public void setEditor(Object editor) {
                this.editor = editor;
            }

            public Object getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(Object unit_price) {
                this.unit_price = unit_price;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getDecorate() {
                return decorate;
            }

            public void setDecorate(Object decorate) {
                this.decorate = decorate;
            }

            public Object getPrieod() {
                return prieod;
            }

            public void setPrieod(Object prieod) {
                this.prieod = prieod;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getFee() {
                return fee;
            }

            public void setFee(Object fee) {
                this.fee = fee;
            }

            public String getFee_rule() {
                return fee_rule;
            }

            public void setFee_rule(String fee_rule) {
                this.fee_rule = fee_rule;
            }

            public Object getSales() {
                return sales;
            }

            public void setSales(Object sales) {
                this.sales = sales;
            }

            public String getSellingpoint() {
                return sellingpoint;
            }

            public void setSellingpoint(String sellingpoint) {
                this.sellingpoint = sellingpoint;
            }

            public Object getWeilinks() {
                return weilinks;
            }

            public void setWeilinks(Object weilinks) {
                this.weilinks = weilinks;
            }

            public String getSalsfaqs() {
                return salsfaqs;
            }

            public void setSalsfaqs(String salsfaqs) {
                this.salsfaqs = salsfaqs;
            }

            public String getShuttlemastername() {
                return shuttlemastername;
            }

            public void setShuttlemastername(String shuttlemastername) {
                this.shuttlemastername = shuttlemastername;
            }

            public String getShuttlemasterphone() {
                return shuttlemasterphone;
            }

            public void setShuttlemasterphone(String shuttlemasterphone) {
                this.shuttlemasterphone = shuttlemasterphone;
            }

            public String getIs_test() {
                return is_test;
            }

            public void setIs_test(String is_test) {
                this.is_test = is_test;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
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

            public String getIscanreport() {
                return iscanreport;
            }

            public void setIscanreport(String iscanreport) {
                this.iscanreport = iscanreport;
            }

            public String getApp_type() {
                return app_type;
            }

            public void setApp_type(String app_type) {
                this.app_type = app_type;
            }

            public String getRank1() {
                return rank1;
            }

            public void setRank1(String rank1) {
                this.rank1 = rank1;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getRoom_num_left() {
                return room_num_left;
            }

            public void setRoom_num_left(String room_num_left) {
                this.room_num_left = room_num_left;
            }

            public String getRoom_num_total() {
                return room_num_total;
            }

            public void setRoom_num_total(String room_num_total) {
                this.room_num_total = room_num_total;
            }

            public String getRoom_area() {
                return room_area;
            }

            public void setRoom_area(String room_area) {
                this.room_area = room_area;
            }

            public String getRoom_area2() {
                return room_area2;
            }

            public void setRoom_area2(String room_area2) {
                this.room_area2 = room_area2;
            }

            public String getBusiness_area() {
                return business_area;
            }

            public void setBusiness_area(String business_area) {
                this.business_area = business_area;
            }

            public String getYetai() {
                return yetai;
            }

            public void setYetai(String yetai) {
                this.yetai = yetai;
            }

            public String getHas_gas() {
                return has_gas;
            }

            public void setHas_gas(String has_gas) {
                this.has_gas = has_gas;
            }

            public String getHas_moved() {
                return has_moved;
            }

            public void setHas_moved(String has_moved) {
                this.has_moved = has_moved;
            }

            public String getShangpu_tags() {
                return shangpu_tags;
            }

            public void setShangpu_tags(String shangpu_tags) {
                this.shangpu_tags = shangpu_tags;
            }

            public String getBusiness_date() {
                return business_date;
            }

            public void setBusiness_date(String business_date) {
                this.business_date = business_date;
            }

            public String getCarefully_chosen() {
                return carefully_chosen;
            }

            public void setCarefully_chosen(String carefully_chosen) {
                this.carefully_chosen = carefully_chosen;
            }

            public String getRent_type() {
                return rent_type;
            }

            public void setRent_type(String rent_type) {
                this.rent_type = rent_type;
            }

            public String getHouse_type() {
                return house_type;
            }

            public void setHouse_type(String house_type) {
                this.house_type = house_type;
            }

            public String getRank_shop() {
                return rank_shop;
            }

            public void setRank_shop(String rank_shop) {
                this.rank_shop = rank_shop;
            }

            public String getRank_shop1() {
                return rank_shop1;
            }

            public void setRank_shop1(String rank_shop1) {
                this.rank_shop1 = rank_shop1;
            }

            /**
             * balance_num and price_str are declared after the other accessors, but they are
             * ordinary fields of the same object and are set and read like the rest.
             */
            private String balance_num; // 首付

            public String getBalance_num() {
                return balance_num;
            }

            public void setBalance_num(String balance_num) {
                this.balance_num = balance_num;
            }

            private String price_str; // 起售单价

            public String getPrice_str() {
                return price_str;
            }

            public void setPrice_str(String price_str) {
                this.price_str = price_str;
            }
        }

        /**
         * Static nested holder for one image entry. Instances sit in DataBean's house_imgs list,
         * and both fields stay null until set.
         */
        public static class HouseImgsBean {

            private String imagename;
            private String imgtype;

            public String getImagename() {
                return imagename;
            }

            public void setImagename(String imagename) {
                this.imagename = imagename;
            }

            public String getImgtype() {
                return imgtype;
            }

            public void setImgtype(String imgtype) {
                this.imgtype = imgtype;
            }
        }
    }
}
