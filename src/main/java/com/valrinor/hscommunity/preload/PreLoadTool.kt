/*
 * Singleton object whose two methods, preInit and destory, do nothing when called.
 */
package com.valrinor.hscommunity.preload

object PreLoadTool {
    fun preInit(){
    }

    fun destory(){
    }
}
