/*
 * Serializable code and message pair, kept from shrinking by @Keep.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class MgmCommonStatus(val code: String?, val message: String?) : Serializable
