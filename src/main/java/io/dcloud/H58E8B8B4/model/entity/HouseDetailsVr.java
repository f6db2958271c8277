/*
 * Serializable holder of a name and a url string, filled by parsing and read through getters.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.io.Serializable;

public class HouseDetailsVr implements Serializable {
    private String name;
    private String url;
    public String getName() { return name; }
    public String getUrl() { return url; }
}
