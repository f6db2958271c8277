/*
 * Implements HousesDataSource with an empty body, adding no members.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.model.HousesDataSource;

public class HousesRemoteDataSource implements HousesDataSource {
}
