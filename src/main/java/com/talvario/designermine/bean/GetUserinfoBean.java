/*
 * Response payload for the user-info query, with the nickname nested under customizedData.base and
 * the avatar URL under profile. Leaf strings default to empty, but the nested objects can be null,
 * so readers must check them first.
 */
package com.talvario.designermine.bean;

import com.talvario.network.IBaseMTOPDataObject;

public class GetUserinfoBean implements IBaseMTOPDataObject {

    public CustomizedDataBean customizedData;
    public ProfileBean profile;

    public static class CustomizedDataBean implements IBaseMTOPDataObject {

        public BaseBean base;

        public static class BaseBean implements IBaseMTOPDataObject {
            public String nickName = "";
        }
    }

    public static class ProfileBean implements IBaseMTOPDataObject {

        public String avatar = "";
    }
}
