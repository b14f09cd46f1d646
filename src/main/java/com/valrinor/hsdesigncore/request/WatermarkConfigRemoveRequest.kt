/*
 * Defines the GET request that removes a watermark config; it differs from the query request only
 * in its API name and holds the same design id and image name.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 移除水印配置接口
 */
class WatermarkConfigRemoveRequest(val designId: String, val imgName: String) : BaseTalvarioRequest() {
    override fun getApiName() = "mtop.valrinor.global.gscore.watermark.config.remove"
    override fun getApiVersion() = "1.0"
    override fun getNeedEcode() = false
    override fun method(): MethodEnum = MethodEnum.GET
}
