package com.valrinor.hsdesign.mvi.view.state

/**
 * The two design lists of a contest's detail page: newest first, or most liked first.
 */
enum class ContestTabItemType {
    New,
    Hot
}
