/*
 * Plain status reply that also carries a list of Disc entries in a field named city.
 */
package io.dcloud.H58E8B8B4.model.entity;

import io.dcloud.H58E8B8B4.model.entity.microbean.Disc;
import java.util.List;

public class DiscResponse extends Response {
    private List<Disc> city;
    public List<Disc> getCity() { return city; }
}
