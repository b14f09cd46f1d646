package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

/**
 * 获取渲染队列
 */
class RenderQueueGetRequest : BaseTalvarioRequest() {
    /**
     * There are no fields and no method() override, so BaseTalvarioRequest's default method
     * applies.
     */
    override fun getApiName(): String = "mtop.valrinor.mobile.app.render.queue.get"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
