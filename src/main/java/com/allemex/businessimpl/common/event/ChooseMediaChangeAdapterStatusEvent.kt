/*
 * Carries one editMode flag; @Keep stops shrinkers renaming or removing the class.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

@Keep
data class ChooseMediaChangeAdapterStatusEvent(val editMode: Boolean)
