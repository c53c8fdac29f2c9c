/*
 * Empty interface that keys CoreManager lookups and is implemented by BaseCoreManager.
 */
package com.dratavan.xchat_android_library.coremanager;

public interface CoreModule {
}
