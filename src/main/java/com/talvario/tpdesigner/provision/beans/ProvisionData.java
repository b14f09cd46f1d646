/*
 * Pop payload carrying optional body text for the provision dialog.
 */
package com.talvario.tpdesigner.provision.beans;

import com.talvario.popresource.pop.interfaces.IPopData;

public class ProvisionData implements IPopData {
    public String content;
}
