/*
 * Carries a single text string, which is stored in a Bundle after the base type field. The message
 * is valid only when the text is non-empty and no longer than 10240 characters.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

/**
 * 文本消息类
 */
public class WWTextMessage extends WWMessage {

    private static final String TAG = WWTextMessage.class.getSimpleName();

    private static final String TEXT_MESSAGE_TEXT = "text_message_text";

    private static final int TYPE = 1;

    private String mContent;

    public WWTextMessage() {
        mType = TYPE;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // An absent key gives null, which checkArgs rejects as empty.
        mContent = bundle.getString(TEXT_MESSAGE_TEXT);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(TEXT_MESSAGE_TEXT, mContent);
    }

    @Override
    protected boolean checkArgs() {
        // Null or empty content falls through to the empty warning below. A 10241-character string
        // enters this branch and fails the length check instead.
        if(mContent != null && mContent.length() != 0) {
            if(mContent.length() > 10240) {
                Log.w(TAG, "message content is too long");
                return false;
            }
            return true;
        }
        Log.w(TAG, "message content empty");
        return false;
    }

    /**
     * 设置文本内容
     * @param content 消息内容
     */
    public void setText(String content) {
        mContent = content;
    }

    @Override
    protected int getSupportVersion() {
        return 270;
    }

}
