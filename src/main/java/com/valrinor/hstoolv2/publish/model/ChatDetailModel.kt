/*
 * Serializable detail record nesting Author and SocialData; read-only designShareUrl and atUsers
 * have no defaults, so callers must pass them.
 */
package com.valrinor.hstoolv2.publish.model

import com.alibaba.fastjson.JSONArray
import java.io.Serializable

class ChatDetailModel(
    var author: Author? = null,
    var content: String? = null,
    var title: String? = null,
    var auditStatus: Int = 0,
    var uuid: String? = null,
    var contentBlock: Int = 0,
    var countryCode: String? = null,
    var countryName: String? = null,
    var mediaUrls: List<String>? = null,
    var isShareCountry: Int = -1,
    var tags: JSONArray? = null,
    var socialData: SocialData? = null,
    val designShareUrl:String?,
    val atUsers:List<AtUserData>?
) : Serializable
