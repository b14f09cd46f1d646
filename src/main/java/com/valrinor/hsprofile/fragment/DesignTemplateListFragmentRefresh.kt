/*
 * Suspending helper that asks the paging adapter to reload the list.
 */
package com.valrinor.hsprofile.fragment

private suspend fun DesignTemplateListFragment.refreshPagingAdapter() {
    pagingAdapter.refresh()
}
