/*
 * Failure listener for a dynamic-link lookup that ignores the exception it receives.
 */
package com.dratavan.selnerex

import com.google.android.gms.tasks.OnFailureListener

object DynamicLinkFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
    }
}
