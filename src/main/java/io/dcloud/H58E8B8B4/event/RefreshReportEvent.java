/*
 * Holds a single public isRefresh flag given to its constructor.
 */
package io.dcloud.H58E8B8B4.event;

public class RefreshReportEvent {
    public boolean isRefresh;

    public RefreshReportEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
