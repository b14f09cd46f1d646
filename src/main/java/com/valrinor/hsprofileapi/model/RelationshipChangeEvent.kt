/*
 * Event value wrapping a single non-null RelationshipModel, with data-class equality.
 */
package com.valrinor.hsprofileapi.model

data class RelationshipChangeEvent(
    val relationshipModel: RelationshipModel
)
