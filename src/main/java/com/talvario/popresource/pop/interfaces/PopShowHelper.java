package com.talvario.popresource.pop.interfaces;

/**
 * Package com.talvario.popresource.pop.interfaces
 * <p>
 * Description: 用于pop的绑定
 */
public final class PopShowHelper {
    public static void bindShow(IPopShow show, IPopData data) {

    }
}
