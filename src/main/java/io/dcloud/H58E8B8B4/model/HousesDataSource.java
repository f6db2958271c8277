package io.dcloud.H58E8B8B4.model;

/**
 * Main entry point for accessing houses data.
 */
public interface HousesDataSource {
}
