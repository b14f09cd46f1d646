/*
 * Converts any object to its fastjson representation via JSON.toJSON.
 */
package com.talvario.android.common

import com.alibaba.fastjson.JSON

fun Any.toJSON(): Any = JSON.toJSON(this)
