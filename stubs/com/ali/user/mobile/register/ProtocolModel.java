package com.ali.user.mobile.register;

import java.util.Map;

/** Stand-in for the sign-in SDK's ProtocolModel: the agreement text and its links (title to url) a sign-in screen shows. */
public class ProtocolModel {
    public String protocolTitle;
    public Map<String, String> protocolItems;
    public int protocolItemColor;
}
