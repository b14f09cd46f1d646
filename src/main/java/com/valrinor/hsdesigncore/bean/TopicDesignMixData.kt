/*
 * Serializable record that pairs an optional author, design and media text with a business type
 * and id, and holds constants for the type codes and for pre-release and production detail page
 * prefixes.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.DesignBean
import java.io.Serializable

@Keep
data class TopicDesignMixData(
    val author: PublishChatAuthorData?,
    val bizType: Int,
    val bizId: String?,
    val design: DesignBean?,
    val mediaText: DesignBean?
) : Serializable {
        /**
         * The three type codes are candidate values for bizType. Each URL constant comes in a PRE
         * and PRD pair for web designs, designs and topics.
         */
        companion object{
            const val BIZ_TYPE_WEB = 2
            const val BIZ_TYPE_APP = 4
            const val BIZ_TYPE_TOPIC = 8
            const val PRE_WEB_DETAIL = "https://pre-www.design-app.example/discover/m/design-web/detail"
            const val PRD_WEB_DETAIL = "https://www.design-app.example/discover/m/design-web/detail"
            const val PRE_DESIGN_DETAIL = "https://pre-www.design-app.example/discover/m/design/detail"
            const val PRD_DESIGN_DETAIL = "https://www.design-app.example/discover/m/design/detail"
            const val PRE_TOPIC_DETAIL = "https://pre-www.design-app.example/discover/m/topic/detail"
            const val PRD_TOPIC_DETAIL = "https://www.design-app.example/discover/m/topic/detail"

        }
}
