/*
 * Fetches the profile API from the shared registry and asks it to refresh the user's own profile.
 */
package com.valrinor.hsprofile.datasource

import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter

internal suspend fun refreshProfileForId(id: String) {
    val api = ((ApiCenter.apiMap.get(IHSProfileApi::class.java) as IHSProfileApi))
    api.refreshMyProfile()
}
