/** Stand-in for the share SDK's ShareData: a plain stand-in with the members its callers use. */
package com.ut.share.data;

public class ShareData {
    public String getImagePath() { return null; }

    public String getImageUrl() { return null; }

    public String getLink() { return null; }

    public String getText() { return null; }

    public Object getTitle() { return null; }

    public boolean getType() { return false; }

    public static class MessageType {

    }
}
