package com.taobao.pikachu.nav;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 内容细分类型.
 *
 */
public class PikaContentType implements IMTOPDataObject {
    /** 行为动作 */
    public static final String NAV_ACTION = "action";

    /** 原生页面 */
    public static final String NAV_NATIVE = "native";

    /** H5页面 */
    public static final String NAV_H5 = "h5";

    /** Weex页面 */
    public static final String NAV_WEEX = "weex";
}
