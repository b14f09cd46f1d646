/** Stand-in for the Ultron view framework's UltronInstance: one Ultron page, with its view engine. */
package com.alibaba.android.ultron.vfw.instance;

import com.alibaba.android.ultron.vfw.core.ViewEngine;

public class UltronInstance implements IUltronInstance {
    private final ViewEngine b = new ViewEngine();
}
