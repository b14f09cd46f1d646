package com.talvario.android.common

fun Boolean?.value(): Boolean {
    // Null counts as false.
    return this ?: false
}

/** Same as value(): null counts as false. */
val Boolean?.value: Boolean
    get() = value()

/** Same as b.value(): null counts as false. */
@JvmName("valueOf")
fun value(b: Boolean?): Boolean = b.value()
