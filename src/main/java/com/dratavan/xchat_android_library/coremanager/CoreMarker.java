/*
 * Empty marker interface that declares no methods.
 */
package com.dratavan.xchat_android_library.coremanager;

public interface CoreMarker {
}
