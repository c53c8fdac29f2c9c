/*
 * Lets an item report the view type that BindingAdapter inflates as a layout.
 */
package com.dratavan.xchat_android_library.adapter;

public interface Typed {

    int getType();
}
