/*
 * Keeps a per-type count of user actions in the DB cache and calls showCommentDialog when the new
 * count hits a threshold set for that action type.
 */
package com.valrinor.hsprofile.useraction

import com.valrinor.hsprofileapi.UserActionType
import com.talvario.cache.CacheManager

object UserAction {
    fun count(actionType: UserActionType) {
        // One cache entry per action type, keyed by its value, so each type counts on its own.
        val key = "__USER_ACTION_COUNT_" + actionType.value
        // A missing entry counts as 0, so the first action stores 1.
        val countTask = CacheManager.getDBCache().getCache(key) as Int? ?: 0
        val newCountTask = countTask + 1

        // The count is stored before any threshold check, so it grows on every call. Nothing here
        // resets it, so exact-match thresholds such as 3 fire only once.
        CacheManager.getDBCache().setCache(key, newCountTask)

        when (actionType) {
            UserActionType.ACTION_LIKE -> {
                // Fires on every tenth like: 10, 20, 30 and so on.
                if (newCountTask > 0 && newCountTask % 10 == 0) {
                    showCommentDialog(actionType)
                }

            }
            UserActionType.ACTION_SHARE -> {
                if (newCountTask == 3) {
                    showCommentDialog(actionType)
                }

            }

            UserActionType.ACTION_CONTRIBUTE -> {
                if (newCountTask == 3) {
                    showCommentDialog(actionType)
                }
            }
            UserActionType.ACTION_PUBLISH -> {
                // Fires only on the 11th, 15th and 20th publish.
                if (newCountTask == 11 || newCountTask == 15 || newCountTask == 20) {
                    showCommentDialog(actionType)
                }
            }
            else -> {}
        }
    }

    fun showCommentDialog(actionType: UserActionType) {
    }

}
