/*
 * Options for the report form: a list of houses, each with an id, a title and a checked flag, and
 * a list of bus stations.
 */
package io.dcloud.H58E8B8B4.model.entity;

import java.util.List;

public class ReportResponse {
    /**
     * HouseBean here means the nested class below, not the top-level HouseBean reply of the same
     * package.
     */
    private List<HouseBean> house;
    private List<BusStationBean> bus_station;
    public List<HouseBean> getHouse() { return house; }
    public List<BusStationBean> getBus_station() { return bus_station; }
    public static class HouseBean {
        private String id;
        private String title;
        /**
         * checked is the only field with a setter, so a selection can change after parsing; when
         * the reply omits it, it starts false.
         */
        private boolean checked;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }
    /** Shuttle stop of a report house; no member is read. */
    public static class BusStationBean {
    }
}
