/** Stand-in for the share SDK's ALChatPopResultModel: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.busniess.model;

public class ALChatPopResultModel {
    public boolean isFriend;

    public String message;

    public String title;

    public long userId;
}
