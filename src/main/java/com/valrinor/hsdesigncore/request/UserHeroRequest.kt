/*
 * Defines a GET request to a fixed mtop API name at version 1.0, with ecode turned off, holding a
 * user id and an add type.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

//拉新英雄榜
class UserHeroRequest(val userId:String, val addType:Int) :
    BaseTalvarioRequest ()  {
    override fun getApiName(): String = "mtop.valrinor.mobile.app.user.hero"
    override fun getApiVersion(): String = "1.0"
    override fun getNeedEcode(): Boolean = false
    override fun method(): MethodEnum = MethodEnum.GET
}
