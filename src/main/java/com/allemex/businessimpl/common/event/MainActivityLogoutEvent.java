package com.allemex.businessimpl.common.event;

import androidx.annotation.Keep;

/**
 * 登出事件
 */
@Keep
public class MainActivityLogoutEvent {

}
