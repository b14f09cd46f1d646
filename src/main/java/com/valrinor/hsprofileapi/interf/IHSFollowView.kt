/*
 * Declares a follow view contract: a nullable RelationshipModel setter and getter, an integer
 * style setter, and changeFollow.
 */
package com.valrinor.hsprofileapi.interf

import android.view.View

import com.valrinor.hsprofileapi.model.RelationshipModel

interface IHSFollowView {

    fun setRelationship(relationshipModel: RelationshipModel?)

    fun getRelationship(): RelationshipModel?

    fun getView(): View

    fun setUIStyler(style: Int)

    fun changeFollow()

}
