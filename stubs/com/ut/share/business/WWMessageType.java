/** Stand-in for the share SDK's WWMessageType: a plain stand-in with the members its callers use. */
package com.ut.share.business;

public class WWMessageType {
    public static String WWMessageTypeDetail;

    public static class WWMessageTypeDefault {

    }

    public static class WWMessageTypeDetail {

    }
}
