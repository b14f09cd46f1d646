package com.allemex.businessimpl.common.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

/**
 * The Serializable extra under [key] when it is a [clazz]; null when absent or of another class.
 */
fun <T : Serializable> Intent.getSerializableEx(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

/**
 * The Serializable value under [key] when it is a [clazz]; null when absent or of another class.
 */
fun <T : Serializable> Bundle.getSerializableEx(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }
