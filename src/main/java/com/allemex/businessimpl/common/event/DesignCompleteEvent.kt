package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: The design tool finished a design.
 */
@Keep
class DesignCompleteEvent
