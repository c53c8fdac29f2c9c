/*
 * Click listener that ignores every click it receives.
 */
package com.dratavan.allo.pk.view

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
