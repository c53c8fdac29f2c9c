/*
 * Wraps a nullable string-keyed map of values as one event object.
 */
package com.dratavan.xchat_android_core.gift.event

class StatisticEvent(val data: Map<String, Any>?)
