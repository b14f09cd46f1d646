package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: The app's locale changed; posted by LanguageChangeReceiver.
 */
@Keep
class LanguageChangeEvent
