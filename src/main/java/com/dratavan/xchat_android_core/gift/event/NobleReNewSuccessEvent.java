/*
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
package com.dratavan.xchat_android_core.gift.event;

public class NobleReNewSuccessEvent {
}
