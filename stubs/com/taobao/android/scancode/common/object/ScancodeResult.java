package com.taobao.android.scancode.common.object;

import java.io.Serializable;

/**
 * Stand-in for the scan component's result: the code's kind and its decoded text.
 */
public class ScancodeResult implements Serializable {
    public ScancodeType type;
    public String code;
}
