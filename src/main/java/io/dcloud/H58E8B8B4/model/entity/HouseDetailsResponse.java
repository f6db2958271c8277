/*
 * Holds a house details result with status, message, level, token, one house data object, two
 * lists of VR and image entries, and two house_red strings. Each field has a getter and setter,
 * and toString prints them all. The class is Serializable with no declared serialVersionUID.
 * Writing an instance succeeds only when house_data and every list element are of serializable
 * types or null; otherwise NotSerializableException is thrown.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseDetailsResponse implements Serializable {

    private int status;
    private String msg;
    /**
     * An int, while AgentUser keeps level as a String, so comparing the two needs a conversion; an
     * unset value reads 0.
     */
    private int level;
    private String token;
    private HouseDetailsData house_data;
    /**
     * Both lists are stored and returned by reference, so changes a caller makes to a list it got
     * from a getter show up in this object too.
     */
    private ArrayList<HouseDetailsVr> house_vr;
    private ArrayList<HouseDetailsImgs> house_imgs;
    private String house_red;  //经纪人获得红单
    private String house_red_money; //经纪人获得红单折合金额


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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public HouseDetailsData getHouse_data() {
        return house_data;
    }

    public void setHouse_data(HouseDetailsData house_data) {
        this.house_data = house_data;
    }

    public ArrayList<HouseDetailsVr> getHouse_vr() {
        return house_vr;
    }

    public void setHouse_vr(ArrayList<HouseDetailsVr> house_vr) {
        this.house_vr = house_vr;
    }

    public ArrayList<HouseDetailsImgs> getHouse_imgs() {
        return house_imgs;
    }

    public void setHouse_imgs(ArrayList<HouseDetailsImgs> house_imgs) {
        this.house_imgs = house_imgs;
    }

    public String getHouse_red() {
        return house_red;
    }

    public void setHouse_red(String house_red) {
        this.house_red = house_red;
    }

    public String getHouse_red_money() {
        return house_red_money;
    }

    public void setHouse_red_money(String house_red_money) {
        this.house_red_money = house_red_money;
    }


    @Override
    public String toString() {
        // Nested objects and lists are printed through their own toString. An ArrayList prints as
        // [a, b], and a null list prints as null; an element type without its own toString shows
        // as its class name followed by @ and a hash.
        return "HouseDetailsResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", level=" + level +
                ", token='" + token + '\'' +
                ", house_data=" + house_data +
                ", house_vr=" + house_vr +
                ", house_imgs=" + house_imgs +
                ", house_red='" + house_red + '\'' +
                ", house_red_money='" + house_red_money + '\'' +
                '}';
    }
}
