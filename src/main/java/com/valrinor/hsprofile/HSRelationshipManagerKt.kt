/*
 * Wraps paged user lists so their follow flags track relationship change events, once for plain
 * users and once for invitees. Each function hands inject its scope, a refresh signal and the
 * event stream narrowed to relationshipModel, plus a lambda that maps every bean in the paged data
 * against the received model list.
 */
package com.valrinor.hsprofile

import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofile.model.MgmUserItemBean
import com.valrinor.hsprofile.model.UserItemBean
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.paging.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Applies relationship change events to the follow state of the paged users. */
fun Flow<PagingData<UserItemBean>>.injectRelationshipEvents(
    scope: CoroutineScope,
    refreshSignal: Flow<Unit>,
): Flow<PagingData<UserItemBean>> =
    inject(scope, refreshSignal, HSRelationshipManagerKt.relationshipChangeEvent.map { it.relationshipModel }) { data, models: List<RelationshipModel> ->
        data.map { bean ->
            val m = models.firstOrNull { it.userId == bean.id }
            // A user with no matching model is passed through unchanged; if several models share a
            // userId, firstOrNull keeps the earliest. Example: a model with userId 7 and
            // isFollowed true turns bean id 7 into isfollowing true.
            if (m == null) bean else bean.copy(isfollowing = m.isFollowed)
        }
    }

/** Applies relationship change events to the follow state of the paged invitees. */
fun Flow<PagingData<MgmUserItemBean>>.mgmInjectRelationshipEvents(
    scope: CoroutineScope,
    refreshSignal: Flow<Unit>,
): Flow<PagingData<MgmUserItemBean>> =
    inject(scope, refreshSignal, HSRelationshipManagerKt.relationshipChangeEvent.map { it.relationshipModel }) { data, models: List<RelationshipModel> ->
        data.map { bean ->
            val m = models.firstOrNull { it.userId == bean.inviteeUid }
            // Matches on inviteeUid rather than the bean's own id, and writes the result into
            // followed.
            if (m == null) bean else bean.copy(followed = m.isFollowed)
        }
    }
