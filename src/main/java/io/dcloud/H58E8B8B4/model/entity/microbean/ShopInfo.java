/*
 * Shop location record: owner and shop strings, the address parts, coordinates as strings and a
 * hasLatLng flag.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

public class ShopInfo {
    private String realname;
    private String phone;
    private String agentshopname;
    private String province;
    private String city;
    private String landmark;
    private String address;
    /**
     * longitude and latitude are strings, so they must be parsed before they can be used as
     * numbers.
     */
    private String longitude;
    private String latitude;
    /**
     * hasLatLng comes from the reply as its own value; nothing here derives it from the two
     * coordinate strings.
     */
    private boolean hasLatLng;
    public String getRealname() { return realname; }
    public String getPhone() { return phone; }
    public String getAgentshopname() { return agentshopname; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getLandmark() { return landmark; }
    public String getAddress() { return address; }
    public String getLongitude() { return longitude; }
    public String getLatitude() { return latitude; }
    public boolean isHasLatLng() { return hasLatLng; }
}
