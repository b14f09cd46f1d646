package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

/**
 * This request has no fields, so only apiName, apiVersion and needEcode define the call.
 */
class VideoTplListRequest : BaseTalvarioRequest() {

    override val apiName = "mtop.valrinor.mobile.app.video.tpl.list"

    override val apiVersion = "1.0"

    override val needEcode = true

}
