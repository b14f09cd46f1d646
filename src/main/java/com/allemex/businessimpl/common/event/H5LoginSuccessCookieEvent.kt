package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: h5登录成功，将设置家到h5的cookie带回去
 */
@Keep
data class H5LoginSuccessCookieEvent(val cookieStr: String)
