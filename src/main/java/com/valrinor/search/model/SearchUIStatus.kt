/*
 * Names four search UI states: HISTORY, PRE_SEARCH, LOADING and SEARCH_RESULT.
 */
package com.valrinor.search.model

enum class SearchUIStatus {
    HISTORY, PRE_SEARCH, LOADING, SEARCH_RESULT
}
