/*
 * Holds one agent account's record as plain mutable fields, with a getter and setter pair for each
 * and a toString that prints them all on one line. Nothing is checked or derived: each setter
 * stores its argument as given, null included, and each getter hands the same value back. No field
 * depends on another, so setters may be called in any order or not at all. Most values are kept as
 * String or Object, so any arithmetic or numeric comparison needs the caller to parse or cast
 * first. The class is Serializable, so a whole record can be written and read with Java object
 * streams.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and copies serialized before the change
 * then fail to load with an InvalidClassException.
 */
public class AgentUser implements Serializable {

    private String id;
    private String device_id;
    private String device_token;
    private String father_id;
    private String sonids;
    private String son_nams;
    /**
     * house_ids, address, sex, age, the three bankcard fields and gotoclass are typed Object, so
     * they accept a value of any type. A caller must check the runtime type, for example with
     * instanceof, before casting, or a ClassCastException is thrown.
     */
    private Object house_ids;
    private String level;
    private String realname;
    private String agentshopname;
    private String disc;
    private String disccircles;
    private Object address;
    private String phone;
    private String password;
    private Object sex;
    private Object age;
    private Object bankcardhoster;
    private Object bankcardnumber;
    private Object bankcardaddress;
    private String invite;
    private String invite2;
    private String inuse;
    private String head_portrait;
    private String verification_code;
    private String created;
    private String modified;
    private String uservalid;
    private Object gotoclass;
    private String total_commission;
    /**
     * invite_amount is the only primitive field. It starts at 0 when never set, so an unset value
     * and a real 0 look the same, unlike the String and Object fields, which start as null.
     */
    private int invite_amount;
    private String account;
    private String hotline;
    private String token_valify;


    @Override
    public String toString() {
        // Each String field is printed as name='value' and each Object field as name=value through
        // its own toString. A null String therefore prints as id='null', quoted and
        // indistinguishable from the text "null", while a null Object prints bare, as
        // address=null. total_commission and account are printed without quotes, and invite_amount
        // comes before total_commission, so the printed order differs from the declaration order.
        // A record whose only set field is id "7" starts its output with AgentUser{id='7',
        // device_id='null'.
        return "AgentUser{" +
                "id='" + id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_token='" + device_token + '\'' +
                ", father_id='" + father_id + '\'' +
                ", sonids='" + sonids + '\'' +
                ", son_nams='" + son_nams + '\'' +
                ", house_ids=" + house_ids +
                ", level='" + level + '\'' +
                ", realname='" + realname + '\'' +
                ", agentshopname='" + agentshopname + '\'' +
                ", disc='" + disc + '\'' +
                ", disccircles='" + disccircles + '\'' +
                ", address=" + address +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", sex=" + sex +
                ", age=" + age +
                ", bankcardhoster=" + bankcardhoster +
                ", bankcardnumber=" + bankcardnumber +
                ", bankcardaddress=" + bankcardaddress +
                ", invite='" + invite + '\'' +
                ", invite2='" + invite2 + '\'' +
                ", inuse='" + inuse + '\'' +
                ", head_portrait='" + head_portrait + '\'' +
                ", verification_code='" + verification_code + '\'' +
                ", created='" + created + '\'' +
                ", modified='" + modified + '\'' +
                ", uservalid='" + uservalid + '\'' +
                ", gotoclass=" + gotoclass +
                ", invite_amount=" + invite_amount +
                ", total_commission=" + total_commission +
                ", account=" + account +
                ", hotline='" + hotline + '\'' +
                ", token_valify='" + token_valify + '\'' +
                '}';
    }

    /**
     * Each getter in this class returns the stored reference directly, not a copy, so it returns
     * null whenever the matching setter was never called or was given null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getFather_id() {
        return father_id;
    }

    public void setFather_id(String father_id) {
        this.father_id = father_id;
    }

    public String getSonids() {
        return sonids;
    }

    public void setSonids(String sonids) {
        this.sonids = sonids;
    }

    public String getSon_nams() {
        return son_nams;
    }

    public void setSon_nams(String son_nams) {
        this.son_nams = son_nams;
    }

    /**
     * Because the field is an Object, any mutable value stored through setHouse_ids is shared with
     * every caller of this getter, and changes made through one reference are seen by all of them.
     */
    public Object getHouse_ids() {
        return house_ids;
    }

    public void setHouse_ids(Object house_ids) {
        this.house_ids = house_ids;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAgentshopname() {
        return agentshopname;
    }

    public void setAgentshopname(String agentshopname) {
        this.agentshopname = agentshopname;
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

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public Object getBankcardhoster() {
        return bankcardhoster;
    }

    public void setBankcardhoster(Object bankcardhoster) {
        this.bankcardhoster = bankcardhoster;
    }

    public Object getBankcardnumber() {
        return bankcardnumber;
    }

    public void setBankcardnumber(Object bankcardnumber) {
        this.bankcardnumber = bankcardnumber;
    }

    public Object getBankcardaddress() {
        return bankcardaddress;
    }

    public void setBankcardaddress(Object bankcardaddress) {
        this.bankcardaddress = bankcardaddress;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getInvite2() {
        return invite2;
    }

    public void setInvite2(String invite2) {
        this.invite2 = invite2;
    }

    public String getInuse() {
        return inuse;
    }

    public void setInuse(String inuse) {
        this.inuse = inuse;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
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

    public String getUservalid() {
        return uservalid;
    }

    public void setUservalid(String uservalid) {
        this.uservalid = uservalid;
    }

    public Object getGotoclass() {
        return gotoclass;
    }

    public void setGotoclass(Object gotoclass) {
        this.gotoclass = gotoclass;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }

    public int getInvite_amount() {
        return invite_amount;
    }

    /**
     * Any int is accepted, negative values included; no range check is applied.
     */
    public void setInvite_amount(int invite_amount) {
        this.invite_amount = invite_amount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getToken_valify() {
        return token_valify;
    }

    public void setToken_valify(String token_valify) {
        this.token_valify = token_valify;
    }
}
