/*
 * A Weex component subclass that only adds the "prepare" name constant.
 */
package com.taobao.avplayer.component.weex;

import com.taobao.weex.ui.component.WXComponent;

public class DWInteractiveComponent extends WXComponent {

    public static final String sPrepare = "prepare";

}
