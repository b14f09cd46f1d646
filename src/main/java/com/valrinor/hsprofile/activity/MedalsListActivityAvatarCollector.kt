/*
 * Loads each non-null emitted string into the avatar image view as a URL; a null emission changes
 * nothing.
 */
package com.valrinor.hsprofile.activity

import kotlinx.coroutines.flow.FlowCollector

class MedalsListActivityAvatarCollector (private val activity: MedalsListActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value?.let {activity.binding.ivAvatar.setImageUrl(it)}
    }

}
