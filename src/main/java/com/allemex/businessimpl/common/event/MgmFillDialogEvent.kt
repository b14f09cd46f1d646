package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: Asks for the invite-code fill dialog to be shown.
 */
@Keep
class MgmFillDialogEvent
