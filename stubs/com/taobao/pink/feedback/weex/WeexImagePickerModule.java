/**
 * Stand-in for the feedback library's Weex image-picker module ("imagePicker"): the module that
 * feedback pages pick screenshots with; the Weex renderer here is a stand-in that calls no module.
 */
package com.taobao.pink.feedback.weex;

import com.taobao.weex.common.WXModule;

public class WeexImagePickerModule extends WXModule {
}
