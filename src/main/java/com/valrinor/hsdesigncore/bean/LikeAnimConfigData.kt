/*
 * Describes one entry with nullable name, checkJson and checkedImg strings, the innermost level of
 * the LikeAnimConfig chain.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LikeAnimConfigData(
    val name: String?,
    val checkJson: String?,
    val checkedImg: String?,
) : Serializable
