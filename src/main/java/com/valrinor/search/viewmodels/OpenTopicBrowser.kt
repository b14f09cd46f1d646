/*
 * Opens a catalogue's board page in the in-app browser. It fills a URL template with the catalogue
 * id and the current profile uid, picking the production host or the pre host by environment. It
 * then hands the URL to Nav under the bundle key myBrowserUrl.
 */
package com.valrinor.search.viewmodels

import android.os.Bundle
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

internal object OpenTopicBrowser : (CollectCatalogueUiState) -> Unit {
    override fun invoke(data: CollectCatalogueUiState) {
        val myBundle = Bundle()
        var myMockUrl = ""
        // The two branches differ only in host. A null catalogue id or uid leaves that query value
        // empty, as in catalogueId=&uid=42.
        if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) {
            myMockUrl =
                "https://www.board.example/discover/m/board?catalogueId={{CATALOGUE_ID}}&uid={{UID}}&disableNav=true"
            myMockUrl = myMockUrl.replace("{{CATALOGUE_ID}}", data.id ?: "")
            myMockUrl = myMockUrl.replace(
                "{{UID}}",
                (ApiCenter.apiMap.get(IHSProfileApi::class.java) as IHSProfileApi).myProfileUid
                    ?: ""
            )
        } else {
            myMockUrl =
                "https://pre-www.board.example/discover/m/board?catalogueId={{CATALOGUE_ID}}&uid={{UID}}&disableNav=true"
            myMockUrl = myMockUrl.replace("{{CATALOGUE_ID}}", data.id ?: "")
            myMockUrl = myMockUrl.replace(
                "{{UID}}",
                (ApiCenter.apiMap.get(IHSProfileApi::class.java) as IHSProfileApi).myProfileUid
                    ?: ""
            )
        }
        myBundle.putString("myBrowserUrl", myMockUrl)
        // Navigates from whichever activity is current when this runs.
        Nav.from(ActivityHelper.getCurrentActivity()).withExtras(myBundle)
            .toUri("talvario://m.talvario.com/topicDetailBrowser")
    }
}
