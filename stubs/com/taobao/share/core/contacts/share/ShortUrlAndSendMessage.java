/** Stand-in for the share SDK's ShortUrlAndSendMessage: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.share;

public class ShortUrlAndSendMessage {
    public ShortUrlAndSendMessage(String a0, String a1, String a2) {
    }

    public void d(Object a0) { }

    public void execute(Object a0) { }

    public static class SMSListener {

    }
}
