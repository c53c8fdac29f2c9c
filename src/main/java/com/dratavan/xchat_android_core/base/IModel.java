/*
 * Marker interface with no members; ModelHelper only hands out models of this type.
 */
package com.dratavan.xchat_android_core.base;

@Deprecated
public interface IModel {
}
