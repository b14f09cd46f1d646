/*
 * Serializable pair of a user identifier and its settings map, both nullable.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SettingQueryData(
    val umsId: String?,
    val settingMap: SettingMapData?
) : Serializable {
}
