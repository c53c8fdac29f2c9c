package com.dratavan.selnerex.ui.race

/**
 * Wraps [observer] in a lambda that forwards each event to it.
 */
fun <T : Any> observeEvent(observer: (T) -> Unit): (T) -> Unit = { observer(it) }
