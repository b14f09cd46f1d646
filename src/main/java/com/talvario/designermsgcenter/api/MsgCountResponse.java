/*
 * Result of getMsgCount; total starts at 0 as Java's default.
 */
package com.talvario.designermsgcenter.api;

import com.talvario.network.IBaseMTOPDataObject;

public class MsgCountResponse implements IBaseMTOPDataObject {
    public int total;
}
