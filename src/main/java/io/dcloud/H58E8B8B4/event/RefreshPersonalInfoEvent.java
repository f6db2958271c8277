/*
 * Event object carrying one public isRefresh flag set by its constructor.
 */
package io.dcloud.H58E8B8B4.event;

public class RefreshPersonalInfoEvent {
    public boolean isRefresh;

    public RefreshPersonalInfoEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
