/*
 * Pairs an optional Author and DesignBean with a bizType defaulting to 0; because every property
 * has a default, Kotlin also generates a no-argument constructor.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.Author
import com.valrinor.hsdesignapi.model.DesignBean
import java.io.Serializable

@Keep
data class FavCollectItemDataBean(
    var author: Author? = null,
    var data: DesignBean? = null,
    var bizType: Int = 0
) : Serializable
