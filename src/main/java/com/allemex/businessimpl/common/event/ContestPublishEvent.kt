package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: A design was published to a contest.
 */
@Keep
class ContestPublishEvent
