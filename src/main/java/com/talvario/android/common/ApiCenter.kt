/*
 * Process-wide registry from a class key to an implementation object; get casts whatever put
 * stored under that class.
 */
package com.talvario.android.common

object ApiCenter {

    private val _apiMap = mutableMapOf<Class<*>, Any>()

    val apiMap: MutableMap<Class<*>, Any> get() = _apiMap

    @JvmStatic
    fun put(key: Class<*>, api: Any) {
        _apiMap[key] = api
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>): T {
        return apiMap[clazz] as T
    }
}
