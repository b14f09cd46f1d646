/*
 * Update result whose nested status carries a code and a message.
 */
package com.talvario.designermine.bean;

import com.talvario.network.IBaseMTOPDataObject;

public class UpdateUserinfoBean implements IBaseMTOPDataObject {

    public StatusBean status;

    public static class StatusBean implements IBaseMTOPDataObject {

        public String code;
        public String message;
    }
}
