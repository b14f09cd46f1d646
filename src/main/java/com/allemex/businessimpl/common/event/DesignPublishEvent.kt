package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: A design was published.
 */
@Keep
class DesignPublishEvent
