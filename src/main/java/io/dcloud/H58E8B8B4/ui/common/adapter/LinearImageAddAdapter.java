/*
 * Declares an empty adapter class with no fields or methods.
 */
package io.dcloud.H58E8B8B4.ui.common.adapter;

public class LinearImageAddAdapter {
}
