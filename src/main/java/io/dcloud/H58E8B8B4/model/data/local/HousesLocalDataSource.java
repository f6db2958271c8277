/*
 * Implements HousesDataSource, which declares no methods, so nothing is added beyond the type.
 */
package io.dcloud.H58E8B8B4.model.data.local;

import io.dcloud.H58E8B8B4.model.HousesDataSource;

public class HousesLocalDataSource implements HousesDataSource {
}
