/*
 * A keyword's display text plus the callback given that text on click.
 */
package com.valrinor.search.view.adapter

data class SearchKeyUiModel(val name: String, val onClick:(String)->Unit)
