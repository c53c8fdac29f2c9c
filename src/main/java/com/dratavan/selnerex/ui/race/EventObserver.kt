package com.dratavan.selnerex.ui.race

import androidx.lifecycle.Observer

/**
 * 只在事件内容未被处理时回调
 */
class EventObserver<T: Any>(private val callback: (T) -> Unit) : Observer<OneShotEvent<T>> {

    override fun onChanged(event: OneShotEvent<T>?) {
        // Null events and events already read are skipped, so the callback runs at most once per
        // OneShotEvent even when it is delivered again.
        event?.getContentIfNotHandled()?.let { callback(it) }
    }


}
