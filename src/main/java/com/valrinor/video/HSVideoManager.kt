/*
 * Keeps a shared list of pause callbacks; pauseAll calls each in order.
 */
package com.valrinor.video

object HSVideoManager {
    val listeners: MutableList<() -> Unit> = arrayListOf()
    fun pauseAll() = listeners.forEach { it() }
}
