package com.valrinor.hscommunity.mvi.view.state

/**
 * The tabs of a hash tag's page: its newest and its most liked designs.
 */
enum class TagDetailTabType {
    New,
    Hot
}
