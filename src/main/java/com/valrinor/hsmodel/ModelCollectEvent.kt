package com.valrinor.hsmodel

class ModelCollectEvent(val id: String, val favoritesId: String, val collected: Boolean) {

    override fun equals(other: Any?): Boolean {
        // Equality compares only id, so two events that differ in favoritesId or collected still
        // count as equal.
        if (other != null && other is ModelCollectEvent) {
            return id == other.id
        }
        // Null or non-event arguments fall back to identity comparison.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Hashes id alone, consistent with equals.
        return id.hashCode()
    }

    override fun toString(): String {
        return "ModelCollectEvent(id=$id, favoritesId=$favoritesId, collected=$collected)"
    }
}
