/*
 * Holds a single search keyword string as an immutable value.
 */
package com.valrinor.search.view.adapter

data class SearchKeyBean(val searchKey:String)
