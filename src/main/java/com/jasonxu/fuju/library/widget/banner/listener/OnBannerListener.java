package com.jasonxu.fuju.library.widget.banner.listener;

/**
 * Told which page of a Banner was tapped (0 = first image given to setImages).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
