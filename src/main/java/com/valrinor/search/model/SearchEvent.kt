/*
 * Carries one search key string as an event value.
 */
package com.valrinor.search.model

data class SearchEvent(val searchKey: String)
