/*
 * Pairs a launched delivery Job with its event, so it can be cancelled later.
 */
package com.allemex.businessimpl.common.bus

import kotlinx.coroutines.Job

class EventGeneration(val job: Job, private val event: Any?)
