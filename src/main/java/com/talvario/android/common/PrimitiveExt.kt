package com.talvario.android.common

fun Boolean?.value(): Boolean {
    // Null counts as false.
    return this ?: false
}
