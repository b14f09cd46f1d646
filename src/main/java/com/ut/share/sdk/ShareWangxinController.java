/*
 * Wraps the Wangxin IM SDK for sharing. The constructor creates one IWWAPI from the application
 * context. share checks its input, reports ERR_START, and then chooses a message layout by
 * ShareData type. TEXT becomes a link or plain text message, IMAGE a vertical card and any other
 * type a horizontal card. Every request gets a millisecond timestamp id before sendReq.
 */
package com.ut.share.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.mobileim.sdk.openapi.IWWAPI;
import com.alibaba.mobileim.sdk.openapi.SendMessageReq;
import com.alibaba.mobileim.sdk.openapi.WWAPIFactory;
import com.alibaba.mobileim.sdk.openapi.WWHorizontalMessage;
import com.alibaba.mobileim.sdk.openapi.WWLinkMessage;
import com.alibaba.mobileim.sdk.openapi.WWTextMessage;
import com.alibaba.mobileim.sdk.openapi.WWVerticalMessage;
import com.ut.share.SharePlatform;
import com.ut.share.ShareResponse;
import com.ut.share.data.ShareData;
import com.ut.share.utils.ShareUtils;
import com.ut.share.view.ShareListener;

public class ShareWangxinController {

    private IWWAPI mWxApi;
    
    public ShareWangxinController(Context context, String appId) {
        // The application context is passed instead of the caller's context, so a short-lived
        // Activity is not what the API object receives.
        mWxApi = WWAPIFactory.createWWAPI(context.getApplicationContext(), appId, true);
    }
    
    public boolean isWWAppAvaliable() {
        boolean result = false;
        try {
            // Both checks must pass: an installed app that lacks API support still counts as
            // unavailable.
            if (mWxApi.isWWAppInstalled() && mWxApi.isWWAppSupportAPI()) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            // A thrown check is logged and treated as unavailable.
            Log.e("ShareWangxinController", "get isWWAppAvaliable fail", e);
        }
        
        return result;
    }
    
    public void share(Context context, ShareData data, ShareListener listener) {
        // This failure sets no data on the response, unlike the START response below.
        if(context == null || data == null) {
            if(listener != null) {
                ShareResponse response = new ShareResponse();
                response.platform = SharePlatform.Wangxin;
                response.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
                listener.onResponse(response);
            }
            return;
        }
        
        // Only ERR_START is sent; no success or failure response follows from this method.
        if(listener != null) {
            ShareResponse response = new ShareResponse();
            response.platform = SharePlatform.Wangxin;
            response.errorCode = ShareResponse.ErrorCode.ERR_START;
            response.data = data;
            listener.onResponse(response);
        }
        
        if(data.getType() == ShareData.MessageType.TEXT) {
            shareTextMessage(data.getText(), data.getLink());
        } else if(data.getType() == ShareData.MessageType.IMAGE) {
            // The bitmap is decoded from the image path and both are passed, so the message can
            // use either.
            Bitmap bitmap = ShareUtils.imageFromPath(data.getImagePath());
            shareImageMessage(data.getTitle(), data.getText(), bitmap, data.getImagePath(), data.getLink());
        } else {
            // Every type other than TEXT and IMAGE, including null, takes the horizontal media
            // layout.
            Bitmap bitmap = ShareUtils.imageFromPath(data.getImagePath());
            shareMediaMessage(data.getTitle(), data.getText(), bitmap, data.getImagePath(), data.getLink());
        }
    }

    /**
     * @usage 分享文字或者文字和链接
     * @param text 文字
     * @param link 链接，没有的话填null
     */
    public void shareTextMessage(String text, String link) {
        SendMessageReq req = null;
        if(link != null && link.trim().length() > 0) {
            WWLinkMessage linkMessage = new WWLinkMessage();
            linkMessage.setText(text);
            linkMessage.setLink(link);
            req = new SendMessageReq(linkMessage);
        }else {
            WWTextMessage textMessage = new WWTextMessage();
            textMessage.setText(text);
            req = new SendMessageReq(textMessage);
        }

        if(req != null) {
            // Ids are millisecond timestamps, so two sends in the same millisecond get the same
            // id.
            req.setId(String.valueOf(System.currentTimeMillis()));
            mWxApi.sendReq(req);
        }
    }

    /**
     * @usage 分享图片
     * @param title 用作插入到标题part的文字
     * @param text  用作插入到描述的文字
     * @param pic   图片，本地图片之间传递
     * @param imagePath 图片路径，和pic二者必须有其中一个
     * @param link  链接，没有的话填null
     */
    public void shareImageMessage(String title, String text, Bitmap pic, String imagePath, String link) {
        // The vertical layout is the only one here that carries a title.
        WWVerticalMessage message = new WWVerticalMessage();
        message.setTitle(title);
        message.setText(text);
        message.setLink(link);
        message.setImageBitmap(pic);
        message.setImagePath(imagePath);
        SendMessageReq req = new SendMessageReq(message);
        if(req != null) {
            req.setId(String.valueOf(System.currentTimeMillis()));
            mWxApi.sendReq(req);
        }
    }
    
    /**
     * @usage 分享链接
     * @param title 未使用
     * @param text  用作插入到描述的文字
     * @param pic   显示的图片，本地图片之间传递
     * @param imagePath 显示的图片路径，和pic二者必须有其中一个
     * @param link  链接，没有的话填null
     */
    public void shareMediaMessage(String title, String text, Bitmap pic, String imagePath, String link) {
        // The horizontal layout takes no title; the title argument is dropped.
        WWHorizontalMessage message = new WWHorizontalMessage();
        message.setText(text);
        message.setImageBitmap(pic);
        message.setImagePath(imagePath);
        message.setLink(link);
        // Each request is stamped with the current time as its id, the same as the other two send
        // paths.
        SendMessageReq req = new SendMessageReq(message);
        if(req != null) {
            req.setId(String.valueOf(System.currentTimeMillis()));
            mWxApi.sendReq(req);
        }
    }
}
