package com.taobao.pikachu.nav;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 行为类型.
 *
 */
public class PikaActionType implements IMTOPDataObject {
    /** 新消息通知 */
    public static final String ACIONT_NEW_NOTIFY = "new_notify";
}
