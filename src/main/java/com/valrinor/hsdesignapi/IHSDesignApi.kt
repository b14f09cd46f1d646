/*
 * Declares how admin tools are opened for a specific design or user.
 */
package com.valrinor.hsdesignapi

interface IHSDesignApi {
    fun showAdminDesignTool(designId: String, caseFrom: Int)
    fun showAdminUserTool(userId: String)
}
