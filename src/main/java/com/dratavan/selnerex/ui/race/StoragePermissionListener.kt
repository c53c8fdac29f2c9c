/*
 * Permission listener that the race screen passes with its storage request; granting permission
 * has no effect.
 */
package com.dratavan.selnerex.ui.race

import com.dratavan.selnerex.common.permission.PermissionActivity

object StoragePermissionListener : PermissionActivity.PermissionListener {
    override fun onPermissionGranted() {

    }
}
