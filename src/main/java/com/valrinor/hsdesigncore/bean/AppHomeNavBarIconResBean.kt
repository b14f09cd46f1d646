/*
 * Serializable wrapper whose data list is non-null, unlike the nullable fields of the items it
 * holds.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppHomeNavBarIconResBean(val data: List<AppHomeNavBarIconResource>) : Serializable
