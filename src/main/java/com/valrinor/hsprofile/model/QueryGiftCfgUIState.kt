/*
 * Immutable display model for one gift configuration entry, with resolved strings, visibility and
 * exchange flags, and an HTML-styled dialog message ready to render.
 */
package com.valrinor.hsprofile.model

import android.text.Spanned

import androidx.annotation.Keep

@Keep
data class QueryGiftCfgUIState(
    val giftType: Int,
    val giftId: Int,
    val type: Int,
    val smallIcon: String,
    val bigIcon: String,
    val bgIcon: String,
    val name: String,
    val tag: String,
    val tipIsShow: Boolean,
    val costCount: String,
    val costUnit: String,
    val canExchange: Boolean,
    val exchangeTxt: String,
    val dialogMsg: Spanned,
)
