package com.valrinor.hscommunity.mvi.view.state

/**
 * The feeds of the community page's sub tabs.
 */
enum class CommunityFlowType {
    Feature,
    Follow,
    New
}
