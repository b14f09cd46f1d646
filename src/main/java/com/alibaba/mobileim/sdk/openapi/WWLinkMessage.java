/*
 * Holds a link URL and its description text, writing both to a Bundle after the base type field.
 * The message is valid only when both strings are non-empty and at most 10240 characters long.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

/**
 * 链接消息类
 */
public class WWLinkMessage extends WWMessage {

    private static final String TAG = WWLinkMessage.class.getSimpleName();

    private static final String LINK_MESSAGE_LINK = "link_message_link";

    private static final String LINK_MESSAGE_TEXT = "link_message_text";

    private static final int TYPE = 6;

    private String mLink;

    private String mText;

    public WWLinkMessage() {
        mType = TYPE;
    }

    @Override
    protected int getSupportVersion() {
        return 270;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // Missing keys give null, which checkArgs later rejects.
        mLink = bundle.getString(LINK_MESSAGE_LINK);
        mText = bundle.getString(LINK_MESSAGE_TEXT);
    }

    /**
     * 设置链接url
     * @param link 链接url地址
     */
    public void setLink(String link) {
        mLink = link;
    }

    /**
     * 设置链接描述内容
     * @param text 链接描述内容
     */
    public void setText(String text) {
        mText = text;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(LINK_MESSAGE_LINK, mLink);
        bundle.putString(LINK_MESSAGE_TEXT, mText);
    }

    @Override
    protected boolean checkArgs() {
        // Null, empty and over-long values share one failure. A 10241-character link and a null
        // link are both rejected here, before the text is checked.
        if(mLink == null || mLink.length() == 0 || mLink.length() > 10240) {
            Log.w(TAG, "checkArgs fail, link invalid");
            return false;
        }
        if(mText == null || mText.length() == 0 || mText.length() > 10240) {
            Log.w(TAG, "checkArgs fail, text invalid");
            return false;
        }
        return true;
    }
}
