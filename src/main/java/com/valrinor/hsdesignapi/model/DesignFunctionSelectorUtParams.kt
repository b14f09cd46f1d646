/*
 * Serializable holder for the source page name passed with the function selector.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DesignFunctionSelectorUtParams(val sourcePage: String) : Serializable
