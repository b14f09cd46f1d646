/*
 * Defines the GET request, version 1.0 with ecode off, that queries a watermark config and holds a
 * design id and an image name.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 查询水印配置接口
 */
class WatermarkConfigQueryRequest(val designId: String, val imgName: String) : BaseTalvarioRequest() {
    override fun getApiName() = "mtop.valrinor.global.gscore.watermark.config.query"
    override fun getApiVersion() = "1.0"
    override fun getNeedEcode() = false
    override fun method(): MethodEnum = MethodEnum.GET
}
