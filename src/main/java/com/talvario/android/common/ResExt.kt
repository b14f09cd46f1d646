package com.talvario.android.common

import android.content.res.Resources
import com.talvario.appinfo.AppGlobals

/** This many dp in pixels, rounded to the nearest pixel. */
fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** This many dp in pixels, rounded to the nearest pixel. */
fun Float.toDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** toDp called as a plain function: value dp in pixels. */
@JvmName("toDpOf")
fun toDp(value: Int): Int = value.toDp()

@JvmName("toDpOf")
fun toDp(value: Float): Int = value.toDp()

/** Same as toDp: this many dp in pixels. */
fun Float.toPx(): Int = toDp()

/** The string of this string resource id, read from the application. */
fun Int.stringRes(): String = AppGlobals.getApplication().getString(this)

/** stringRes called as a plain function: the string of this string resource id. */
@JvmName("stringResOf")
fun stringRes(id: Int): String = id.stringRes()
