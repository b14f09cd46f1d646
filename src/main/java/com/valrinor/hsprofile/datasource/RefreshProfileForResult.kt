/*
 * Refreshes the user's own profile through the profile API held in the shared registry.
 */
package com.valrinor.hsprofile.datasource

import com.valrinor.hsprofile.utils.RenderPollingQueue
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter

internal suspend fun refreshProfileForResult(result: RenderPollingQueue.RenderResult) {
    // If no profile API is registered, this cast throws instead of skipping the refresh.
    val api = ((ApiCenter.apiMap.get(IHSProfileApi::class.java) as IHSProfileApi))
    api.refreshMyProfile()
}
