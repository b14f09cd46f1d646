package com.allemex.businessimpl.common.event;

import androidx.annotation.Keep;

/**
 * 登录页面账号注册事件
 */
@Keep
public class LoginPageRegChangeEvent {

}
