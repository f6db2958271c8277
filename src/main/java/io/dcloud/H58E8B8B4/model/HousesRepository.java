/*
 * Declares no fields or methods, so it holds no state.
 */
package io.dcloud.H58E8B8B4.model;

public class HousesRepository {
}
