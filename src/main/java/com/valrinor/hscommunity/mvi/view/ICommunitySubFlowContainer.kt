package com.valrinor.hscommunity.mvi.view

/**
 * The page that holds the community's sub feeds; a sub feed finds it among its parents.
 */
interface ICommunitySubFlowContainer {

    /** A sub feed finished loading: the pull-to-refresh header stops. */
    fun finishRefresh()

    /** A sub feed's pages changed. */
    fun onSubFlowUpdate()

    /** A sub feed's filter opened and wants the room of the collapsed header. */
    fun onFilterExpand()
}
