// Stand-in for the Banner library's com.youth.banner.listener.OnBannerListener (called members only).
package com.youth.banner.listener;

/** Told the position of the page that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
