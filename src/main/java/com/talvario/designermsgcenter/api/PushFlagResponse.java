/*
 * Result of getPushFlag; both booleans start false as Java defaults.
 */
package com.talvario.designermsgcenter.api;

import com.talvario.network.IBaseMTOPDataObject;

public class PushFlagResponse implements IBaseMTOPDataObject {
    public boolean isNotifyDisabled;
    public boolean status;
}
