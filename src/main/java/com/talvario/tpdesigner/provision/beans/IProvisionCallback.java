/*
 * Callbacks the provision dialog fires on exit and on agreement.
 */
package com.talvario.tpdesigner.provision.beans;

import com.talvario.popresource.pop.interfaces.ICustomCallback;

public interface IProvisionCallback extends ICustomCallback {
    void exitApp();
    void onAgree();
}
