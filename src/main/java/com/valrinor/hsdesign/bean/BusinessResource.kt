/*
 * Pairs a resource's id, name and code with its nullable popup content.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BusinessResource(val id: String?, val name: String?, val resourceCode: String?, val resourceContent: BusinessPopupWindowBeanData?): Serializable
