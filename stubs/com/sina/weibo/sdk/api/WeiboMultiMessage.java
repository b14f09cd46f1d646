/** Stand-in for the Weibo SDK's WeiboMultiMessage: one post, its text and its media card. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
