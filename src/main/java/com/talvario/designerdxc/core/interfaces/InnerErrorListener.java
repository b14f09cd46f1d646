/*
 * Callback contract with a single no-argument error notification.
 */
package com.talvario.designerdxc.core.interfaces;

public interface InnerErrorListener {
    void onError();
}
