package com.allemex.businessimpl.common.event;

import androidx.annotation.Keep;

/**
 * 活动弹窗信息
 */
@Keep
public class HsBusinessPopWindowEvent {

}
