/*
 * Returns the text after the last '/', or the whole string if there is none.
 */
package com.valrinor.hsdesigncore.utils

fun String.getImageName(): String {
    val sep = lastIndexOf('/')
    return substring(sep + 1)
}
