/*
 * Turns a paged list of catalogue items into UI states whose click callbacks log an analytics
 * event and then navigate. A repository built from the saved-state uid and the view model scope
 * supplies the paging flow. pagingFlow maps every item through toUiState and attaches a lambda. In
 * that lambda, the create-board entry opens a dialog route, and any other item opens an in-app
 * browser on a board page built from the catalogue id and uid. trackClickEvent labels each click
 * as being on the user's own profile or on another profile.
 */
package com.valrinor.hsprofile.model

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState
import com.valrinor.hsdesigncore.bean.toUiState
import com.valrinor.hsprofile.datasource.FavMediaBoardListFlowRepository
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavMediaBoardListViewModel(val savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<CollectCatalogueUiState>() {

    /**
     * A missing uid becomes an empty string, so the repository is still built when no uid argument
     * was passed.
     */
    private val flowPagingDataRepository = FavMediaBoardListFlowRepository(
        savedStateHandle.get<String>("uid") ?: "", viewModelScope
    )

    /**
     * The repository flow is fetched once, and pagingFlow maps that single upstream.
     */
    private val _pagingDataFlow = flowPagingDataRepository.getPagingDataFlow()

    // The uid is read once at construction and reused by every click handler
    override val pagingFlow: Flow<PagingData<CollectCatalogueUiState>> =
        savedStateHandle.get<String>("uid").let { uid ->
            _pagingDataFlow.map {
                // The outer map handles each PagingData emission, and the inner PagingData.map
                // converts each item in it.
                it.map { mixListData ->

                    mixListData.toUiState { uiState ->
                        // View type 985 is the entry item that opens the create-board dialog
                        if (uiState.viewType == 985) {
                            // A null collection id makes trackClickEvent send no parameter map.
                            trackClickEvent("create_design_collection_clk", null)
                            Nav.from(ActivityHelper.getCurrentActivity())
                                .toUri("talvario://m.talvario.com/detailCreateBoardDialog");
                        } else {
                            // A null id becomes "", which trackClickEvent treats as empty, so no
                            // collection_id is sent.
                            trackClickEvent("design_collection_clk", uiState.id ?: "");
                            val bundle = Bundle()
                            // The environment picks the host, and both placeholders are replaced.
                            // For example, id "42" and uid "7" give catalogueId=42&uid=7, while a
                            // null uid leaves uid= empty.
                            val myBrowserUrl = if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) {
                                "https://www.boards.example/discover/m/board?catalogueId={{CATALOGUE_ID}}&uid={{UID}}&disableNav=true".replace(
                                    "{{CATALOGUE_ID}}",
                                    uiState.id ?: ""
                                ).replace("{{UID}}", uid ?: "")
                            } else {
                                "https://pre-www.boards.example/discover/m/board?catalogueId={{CATALOGUE_ID}}&uid={{UID}}&disableNav=true".replace(
                                    "{{CATALOGUE_ID}}",
                                    uiState.id ?: ""
                                ).replace("{{UID}}", uid ?: "")
                            }
                            // The browser route gets the built address through the extras bundle
                            // under the key myBrowserUrl.
                            bundle.putString("myBrowserUrl", myBrowserUrl)
                            Nav.from(ActivityHelper.getCurrentActivity())
                                .withExtras(bundle)
                                .toUri("talvario://m.talvario.com/topicDetailBrowser");
                        }

                    }
                }
            }
        }

    /**
     * Sends the click under profile_self or profile_other, depending on whether the uid belongs to
     * the current user. A null or empty collectionId sends no parameters.
     */
    fun trackClickEvent(event: String, collectionId: String?) {
        var uid = savedStateHandle.get<String>("uid")
        // With no uid argument, the signed-in user's uid is used, and "" is used if that is null
        // too.
        if (uid == null) {
            uid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                ?: ""
        }
        val myself = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(
            uid
        )
        AnalyticsUtils.getInstance().trackClickEvent(
            if (myself) "profile_self" else "profile_other",
            event,
            if (TextUtils.isEmpty(collectionId)) null else mapOf("collection_id" to (collectionId ?: "")),
        )
    }
}
