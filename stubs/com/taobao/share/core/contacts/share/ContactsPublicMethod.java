/** Stand-in for the share SDK's contacts share helpers: the link a share sends, with no link-shortening server. */
package com.taobao.share.core.contacts.share;

public class ContactsPublicMethod {
    /** The shortened link, or "" where none can be made: there is no shortening server. */
    public static String a(String url, String shareId, boolean shorten) { return ""; }

    /** The link of a share that gave no item link: its share link. */
    public static String b(String businessId, String shareLink) { return shareLink; }

    /** The link for the item type: the link as it is. */
    public static String d(String url, String itemType) { return url; }
}
