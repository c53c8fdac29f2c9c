package com.dratavan.selnerex.ui.race

import androidx.lifecycle.Observer

/**
 * 只在事件内容未被处理时回调
 */
class EventObserver<T: Any>(private val callback: (T) -> Unit) : Observer<Event2<T>> {

    override fun onChanged(event: Event2<T>?) {
        // Null events and events already read are skipped, so the callback runs at most once per
        // Event2 even when it is delivered again.
        event?.getContentIfNotHandled()?.let { callback(it) }
    }


}
