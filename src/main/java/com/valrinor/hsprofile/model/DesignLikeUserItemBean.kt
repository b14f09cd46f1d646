/*
 * Serializable bean holding one optional user, annotated with @Keep.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DesignLikeUserItemBean(val user: UserItemBean?) : Serializable
