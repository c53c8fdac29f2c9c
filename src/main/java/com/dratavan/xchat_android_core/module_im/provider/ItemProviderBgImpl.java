/*
 * Exposes a provider's left and right bubble background drawable ids.
 */
package com.dratavan.xchat_android_core.module_im.provider;

public interface ItemProviderBgImpl {
    int getLeftBg();
    int getRightBg();
}
