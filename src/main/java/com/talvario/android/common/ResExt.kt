package com.talvario.android.common

import android.content.res.Resources
import com.talvario.appinfo.AppGlobals

/** This many dp in pixels, rounded to the nearest pixel. */
fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** This many dp in pixels, rounded to the nearest pixel. */
fun Float.toDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Same as toDp: this many dp in pixels. */
fun Float.toPx(): Int = toDp()

/** The string of this string resource id, read from the application. */
fun Int.stringRes(): String = AppGlobals.getApplication().getString(this)
