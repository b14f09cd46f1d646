/*
 * Request for the video template list API, version 1.0, with no parameters of its own.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

class VideoTplListRequest : BaseTalvarioRequest() {

    override fun getApiName() = "mtop.valrinor.mobile.app.video.tpl.list"

    override fun getApiVersion() = "1.0"

    override fun getNeedEcode() = true

}
