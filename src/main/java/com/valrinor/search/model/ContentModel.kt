package com.valrinor.search.model

import com.alibaba.fastjson.JSON

/**
 * data is a var so init can swap a raw JSON payload for the typed bean.
 */
data class ContentModel(val type: Int, var data: Any) {
    init {
        // Raw JSON payloads are converted to the bean class registered for this content type
        if (data is JSON) {
            data = JSON.parseObject((data as JSON).toString(), CONTENT_CLASS_MAP[type])
        }
    }
}
