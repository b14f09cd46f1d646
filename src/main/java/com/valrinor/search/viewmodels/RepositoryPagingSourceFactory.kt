/*
 * Builds a ContentPagingSource for search from the view model's current filter selections and
 * saved state. The filter values are read once per invoke, so changed filters only apply when a
 * new source is created. The search key and saved-state values are read each time the lambda runs.
 * The lambda takes a value it passes as the first request argument and returns a request or null.
 * Profile-scene searches build a SearchHomepageRequest; all other searches build a
 * SearchMainRequest with the same parameters.
 */
package com.valrinor.search.viewmodels

import androidx.paging.PagingSource
import com.valrinor.search.model.ContentModel
import com.valrinor.search.model.SearchHomepageRequest
import com.valrinor.search.model.SearchMainRequest

internal class RepositoryPagingSourceFactory(private val viewModel: ContentListViewModel) : () -> PagingSource<*, ContentModel> {


    override fun invoke(): PagingSource<*, ContentModel> {
        // A missing filter key or an empty selection gives null, which leaves that request
        // parameter unset.
        val contestYear = viewModel._filterList.value.get("contestYear")?.selectedItem?.value
        val contestStatus = viewModel._filterList.value.get("contestStatus")?.selectedItem?.value
        val contestLabel = viewModel._filterList.value.get("contestLabel")?.selectedItem?.value
        val designType = viewModel._filterList.value.get("contestType")?.selectedItem?.value
        val style = viewModel._filterList.value.get("designStyler")?.selectedItem?.value
        val room = viewModel._filterList.value.get("designRoomType")?.selectedItem?.value
        // The let runs even on null, so "APP" gives [4], "WEB" gives [2], and any other value or
        // no selection gives [2, 4].
        val sources = viewModel._filterList.value.get("designCaseFrom")?.selectedItem?.value.let {

            when (it) {
                "APP" -> listOf(4)
                "WEB" -> listOf(2)
                else -> listOf(2, 4)


            }

        }
        val videoTag = viewModel._filterList.value.get("designVideoFlag")?.selectedItem?.value
        return ContentPagingSource {
            // With no search key the lambda returns null instead of a request.
            if (viewModel.searchKey == null) return@ContentPagingSource null
            if( viewModel.savedStateHandle.get<String>("SCENE_SEARCH_TYPE") == "SCENE_SEARCH_TYPE_PROFILE"){
            // SEARCH_TYPE falls back to 6 when saved state has no value.
            val type = viewModel.savedStateHandle.get<Int>("SEARCH_TYPE") ?: 6
            val key = viewModel.searchKey?: ""
            // Only "YES" sets isVideo to true; any other value sends null rather than false.
            val videoTag1 = if (videoTag == "YES") true else null
            SearchHomepageRequest(
                it,
                type = type,
                q = key,
                stylerId = style,
                roomTypeId = room,
                source = sources,
                year = contestYear,
                status = contestStatus,
                labelId = contestLabel,
                contestType = designType,
                isVideo = videoTag1
            )
            }else {
                // Derived the same way as in the profile branch; only the request class differs.
                val type = viewModel.savedStateHandle.get<Int>("SEARCH_TYPE") ?: 6
                val key = viewModel.searchKey?: ""
                val videoTag1 = if (videoTag == "YES") true else null
                SearchMainRequest(
                    it,
                    type = type,
                    q = key,
                    stylerId = style,
                    roomTypeId = room,
                    source = sources,
                    year = contestYear,
                    status = contestStatus,
                    labelId = contestLabel,
                    contestType = designType,
                    isVideo = videoTag1
                )
            }
        }
    }
}
