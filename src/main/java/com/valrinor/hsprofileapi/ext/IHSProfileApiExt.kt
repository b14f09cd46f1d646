/*
 * Wraps the listener- and flow-based profile APIs so callers can observe them as flows or
 * collectors tied to a scope.
 */
package com.valrinor.hsprofileapi.ext

import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.interf.OnUserProfileUpdateListener
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.valrinor.hsprofileapi.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * return a UserProfileModelFlow.
 */
val IHSProfileApi.myProfileModelFlow: Flow<UserProfileModel> get() = callbackFlow {
    // The current model is emitted first, so new collectors see it at once; when null, nothing is
    // sent until the first update arrives.
    val initMyProfileModel = myProfileModel
    initMyProfileModel?.let { send(it) }
    val onUserProfileUpdateListener = object : OnUserProfileUpdateListener {
        override fun onUpdate(userProfileModel: UserProfileModel) {
            // trySend does not suspend inside the callback, and a failed send is ignored.
            trySend(userProfileModel)
        }
    }
    registerMyProfileUpdateListener(onUserProfileUpdateListener)
    // Keeps the producer alive until the collector cancels, then unregisters the listener so it is
    // not held after collection ends.
    awaitClose {
        unregisterMyProfileUpdateListener(onUserProfileUpdateListener)
    }
}

fun IHSProfileApi.observeRelationshipChange(
    coroutineScope: CoroutineScope, callback: (RelationshipModel) -> Unit
) {
    relationshipChangeEvent()
        .onEach {
            callback(it.relationshipModel)
        }
        .catch { it.printStackTrace() }
        .launchIn(coroutineScope)
}
