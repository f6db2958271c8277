/*
 * Holds one property listing as a wrapper around a single nested bean whose fields are mostly text
 * or untyped values. Callers create or receive the wrapper, then call getHouseinfo to reach the
 * nested HouseinfoBean and read its fields through the getters. Every getter and setter here only
 * returns or assigns a reference, with no conversion or checks. Instances share no state and no
 * call order is required, but the wrapper's field starts as null, so getHouseinfo returns null
 * until setHouseinfo is called.
 */
package io.dcloud.H58E8B8B4.model.entity;

/**
 * The class is only a container: its one field is the nested bean and nothing is computed here.
 * Any derived value, such as a parsed price, must be produced by the caller.
 */
public class HouseNew {

    /**
     * Unlike every other field, this one starts with a capital letter. Under JavaBeans naming the
     * accessors getHouseinfo and setHouseinfo still define the property houseinfo, so renaming
     * those accessors changes the property name that bean introspection derives.
     */
    private HouseinfoBean Houseinfo;

    /**
     * Returns the same nested object that was set, not a copy, so edits made through the returned
     * bean show up in this wrapper. Before any setHouseinfo call it returns null.
     */
    public HouseinfoBean getHouseinfo() {
        return Houseinfo;
    }

    /**
     * Replaces the reference without a null check. Passing null clears the nested record, and
     * later readers must handle that.
     */
    public void setHouseinfo(HouseinfoBean Houseinfo) {
        this.Houseinfo = Houseinfo;
    }

    /**
     * Being a static nested class, it can be created without an outer HouseNew and attached
     * afterwards with setHouseinfo. Each setter only assigns its argument, with no trimming,
     * parsing or range check.
     */
    public static class HouseinfoBean {
        private String id;
        private String title;
        private String address;
        private String city;
        private String disc;
        private String disccircles;
        /**
         * Fields typed Object, like this one, accept a value of any class. Code that reads them
         * must test with instanceof or cast, and a wrong cast throws ClassCastException when the
         * value is read, not when it is stored.
         */
        private Object opentime;
        private Object committime;
        private String developer;
        private String wuye;
        private String area;
        private String totalhouse;
        private String rate;
        private String rate1;
        private Object stops;
        /**
         * Price, area and other numeric-looking values are held as String, so arithmetic needs
         * explicit parsing. For example, Integer.parseInt("1200") gives 1200, while text that is
         * not a plain integer throws NumberFormatException.
         */
        private String price;
        private String editor;
        private Object unit_price;
        private String type;
        private String decorate;
        private String prieod;
        private String phone;
        private Object password;
        private String fee;
        private String fee_rule;
        private Object sales;
        private String sellingpoint;
        private String weilinks;
        private String salsfaqs;
        private String shuttlemastername;
        private String shuttlemasterphone;
        private String is_test;
        private String rank;
        private String tag;
        private String created;
        private String modified;
        private String iscanreport;
        private String app_type;
        private String rank1;
        private Object sub_title;
        private String room_num_left;
        private Object room_num_total;
        private Object room_area;
        private Object room_area2;
        private Object business_area;
        private Object yetai;
        private String has_gas;
        private Object has_moved;
        private Object shangpu_tags;
        private Object business_date;
        private String carefully_chosen;
        private Object rent_type;
        private String house_type;
        private String rank_shop;
        private String rank_shop1;
        private Object start_business_date;
        private Object slotting_fee;
        private Object management_fee;
        /**
         * Because the coordinates are typed Object, both a Double and a String are accepted.
         * Converting to a double is left to the caller: a Double is unboxed, while a String such
         * as "30.5" goes through Double.parseDouble.
         */
        private Object longitude;
        private Object latitude;
        private String imagename;
        private String url;
        /**
         * This is the only primitive field in the bean, so it cannot hold null. It reads 0 on a
         * fresh instance until setHouse_red runs, which means an explicit 0 cannot be told apart
         * from an unset value.
         */
        private int house_red;
        private String balance_num;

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

        /**
         * Returns Object rather than String. A caller wanting text can use String.valueOf, but
         * note that it turns null into the four-letter text "null"; check for null first if that
         * matters.
         */
        public Object getOpentime() {
            return opentime;
        }

        public void setOpentime(Object opentime) {
            this.opentime = opentime;
        }

        public Object getCommittime() {
            return committime;
        }

        public void setCommittime(Object committime) {
            this.committime = committime;
        }

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public String getWuye() {
            return wuye;
        }

        public void setWuye(String wuye) {
            this.wuye = wuye;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTotalhouse() {
            return totalhouse;
        }

        public void setTotalhouse(String totalhouse) {
            this.totalhouse = totalhouse;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRate1() {
            return rate1;
        }

        public void setRate1(String rate1) {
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

        public String getEditor() {
            return editor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public Object getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(Object unit_price) {
            this.unit_price = unit_price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDecorate() {
            return decorate;
        }

        public void setDecorate(String decorate) {
            this.decorate = decorate;
        }

        public String getPrieod() {
            return prieod;
        }

        public void setPrieod(String prieod) {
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

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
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

        public String getWeilinks() {
            return weilinks;
        }

        public void setWeilinks(String weilinks) {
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

        public Object getSub_title() {
            return sub_title;
        }

        public void setSub_title(Object sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * room_num_left is a String while room_num_total, read a few getters below, is an Object.
         * Any calculation that uses both needs a different conversion for each.
         */
        public String getRoom_num_left() {
            return room_num_left;
        }

        public void setRoom_num_left(String room_num_left) {
            this.room_num_left = room_num_left;
        }

        public Object getRoom_num_total() {
            return room_num_total;
        }

        public void setRoom_num_total(Object room_num_total) {
            this.room_num_total = room_num_total;
        }

        public Object getRoom_area() {
            return room_area;
        }

        public void setRoom_area(Object room_area) {
            this.room_area = room_area;
        }

        public Object getRoom_area2() {
            return room_area2;
        }

        public void setRoom_area2(Object room_area2) {
            this.room_area2 = room_area2;
        }

        public Object getBusiness_area() {
            return business_area;
        }

        public void setBusiness_area(Object business_area) {
            this.business_area = business_area;
        }

        public Object getYetai() {
            return yetai;
        }

        public void setYetai(Object yetai) {
            this.yetai = yetai;
        }

        /**
         * Flag-like fields such as has_gas are text, so checks must compare with equals rather
         * than ==. Two equal strings can be different objects, and == would report them as
         * unequal.
         */
        public String getHas_gas() {
            return has_gas;
        }

        public void setHas_gas(String has_gas) {
            this.has_gas = has_gas;
        }

        public Object getHas_moved() {
            return has_moved;
        }

        public void setHas_moved(Object has_moved) {
            this.has_moved = has_moved;
        }

        public Object getShangpu_tags() {
            return shangpu_tags;
        }

        public void setShangpu_tags(Object shangpu_tags) {
            this.shangpu_tags = shangpu_tags;
        }

        public Object getBusiness_date() {
            return business_date;
        }

        public void setBusiness_date(Object business_date) {
            this.business_date = business_date;
        }

        public String getCarefully_chosen() {
            return carefully_chosen;
        }

        public void setCarefully_chosen(String carefully_chosen) {
            this.carefully_chosen = carefully_chosen;
        }

        public Object getRent_type() {
            return rent_type;
        }

        public void setRent_type(Object rent_type) {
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

        public Object getStart_business_date() {
            return start_business_date;
        }

        public void setStart_business_date(Object start_business_date) {
            this.start_business_date = start_business_date;
        }

        public Object getSlotting_fee() {
            return slotting_fee;
        }

        public void setSlotting_fee(Object slotting_fee) {
            this.slotting_fee = slotting_fee;
        }

        public Object getManagement_fee() {
            return management_fee;
        }

        public void setManagement_fee(Object management_fee) {
            this.management_fee = management_fee;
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

        public String getImagename() {
            return imagename;
        }

        public void setImagename(String imagename) {
            this.imagename = imagename;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the stored primitive directly. After setHouse_red(2) it returns 2; on a new bean
         * it returns 0.
         */
        public int getHouse_red() {
            return house_red;
        }

        public void setHouse_red(int house_red) {
            this.house_red = house_red;
        }

        /**
         * balance_num is text, so String.compareTo orders values character by character: "9" sorts
         * after "10". Parse both values first to get numeric order.
         */
        public String getBalance_num() {
            return balance_num;
        }

        public void setBalance_num(String balance_num) {
            this.balance_num = balance_num;
        }

    }
}
