/*
 * Serializable group of one name and its list of city strings.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
    private String name;
    private List<String> city;
    public String getName() { return name; }
    public List<String> getCity() { return city; }
}
