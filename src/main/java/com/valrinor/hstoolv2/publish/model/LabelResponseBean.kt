package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One group of labels from the label list request: the business type ("designRoomType",
 * "designStyler") and its labels.
 */
@Keep
data class LabelResponseBean(
    var bizType: String? = null,
    var list: List<LabelBean>? = null
) : Serializable {

    /**
     * A label; a null id stands for "nothing chosen" with a prompt as its name.
     */
    @Keep
    data class LabelBean(
        var id: String? = null,
        var labelName: String? = null
    ) : Serializable
}
