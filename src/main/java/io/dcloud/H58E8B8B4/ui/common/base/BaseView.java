/*
 * Contract through which callers ask a screen to show or hide loading, network-error and
 * token-invalid states.
 */
package io.dcloud.H58E8B8B4.ui.common.base;

/**
 * 用于显示各种 UI 状态的接口。例如，显示加载框、网络异常、token等
 */

public interface BaseView {


    void showLoading(String content);

    void hideLoading();

    void showNetErrorView(String content);

    void showTokenInvalidView(String msg, int code, String contentType);

}
