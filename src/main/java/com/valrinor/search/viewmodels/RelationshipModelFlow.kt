/*
 * Exposes a flow of RelationshipChangeEvent as a flow of RelationshipModel by emitting each
 * event's relationshipModel in order as it arrives.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsprofileapi.model.RelationshipChangeEvent
import com.valrinor.hsprofileapi.model.RelationshipModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

private class RelationshipModelFlow(private val upstream: Flow<RelationshipChangeEvent>) : Flow<RelationshipModel> {

    /**
     * Each collector starts its own collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<RelationshipModel>){
        upstream.collect {
            collector.emit(it.relationshipModel)
        }
    }
}
