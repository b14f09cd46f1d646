package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: A design was saved or changed, so design lists reload.
 */
@Keep
class DesignUpdateEvent
