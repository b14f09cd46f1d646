/** Stand-in for the share SDK's ShareContent: a plain stand-in with the members its callers use. */
package com.ut.share.business;

public class ShareContent {
    public String activityParams;

    public String businessId;

    public String businessInfo;

    public String contentType;

    public String description;

    public boolean disableBackToClient;

    public boolean disableHeadUrl;

    public boolean disableQrcode;

    public boolean disableTextInfo;

    public String extendParams;

    public String extraParams;

    public String headUrl;

    public String imageUrl;

    public String isActivity;

    public String markMap;

    public String maskAlpha;

    public String needSaveContent;

    public String phoneNumberList;

    public TaoPasswordPopType popType = TaoPasswordPopType.NONE;

    public String popUrl;

    public String qrConfig;

    public String qrTipsText;

    public String shareScene;

    public String smsTemplate;

    public String snapshotImages;

    public String templateId;

    public String templateParams;

    public String title;

    public String url;

    public String weixinAppId;

    public String weixinMsgType;

    public WWMessageType wwMsgType;

    /** How a share password pops up on the receiving side. */
    public enum TaoPasswordPopType {
        NONE, WEEX, H5;

        public String getName() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
