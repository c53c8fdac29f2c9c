/*
 * Reports whether the app's ApplicationInfo carries the debuggable flag, as a Context extension.
 */
@file:JvmName("a")

package com.airbnb.epoxy.q0

import android.content.Context
import android.content.pm.ApplicationInfo

fun Context.isDebuggable() =
  0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
