/*
 * Declares a presenter contract with two no-argument calls, subscribe and unSubscribe.
 */
package io.dcloud.H58E8B8B4.ui.common.base;

public interface BasePresenter {
    void subscribe();
    void unSubscribe();
}
