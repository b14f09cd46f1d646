/*
 * Implements IHSDesignApi by forwarding both admin-tool calls unchanged to HSAdminTool; it holds
 * no state, and instances come from injection.
 */
package com.valrinor.hscommunity

import com.valrinor.hscommunity.admin.HSAdminTool
import com.valrinor.hsdesignapi.IHSDesignApi
import javax.inject.Inject

class HSDesignAPIImpl @Inject constructor() : IHSDesignApi {

    override fun showAdminDesignTool(designId: String, caseFrom: Int) {
        HSAdminTool.showAdminDesignTool(designId, caseFrom)
    }

    override fun showAdminUserTool(userId: String) {
        HSAdminTool.showAdminUserTool(userId)
    }

}
