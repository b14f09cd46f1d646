/*
 * Every constructor goes through the four-argument one, which sets title, text, link and thumbnail
 * and copies the thumbnail into picUrl. The shop and goods constructors then replace picUrl with
 * their own value, while the seven-argument one keeps the copy. Fields the chosen constructor does
 * not set stay null until a setter fills them. picBmp is transient, so it is null after the object
 * is deserialized.
 */
package com.talvario.panel.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 分享面板的内容：标题、文案、链接、图片，以及商品/店铺分享的淘口令信息
 */
public class DesignerShareContent implements Serializable {
    /**
     * Title, thumbnail, picUrl, detailLogId, bizType, hint, extParams and the goods and shop
     * fields have no setters and are set only by the constructors.
     */
    private String title;
    private String text;
    // 分享链接
    private String link;
    // 短链，复制短链时使用
    private String shortLink;
    // 缩略图
    private String imageUrl;
    // 大图，保存图片时使用
    private String picUrl;
    private String bizCode;
    private String detailLogId;
    private String bizType;
    // 分享面板上的提示文案
    private String hint;
    private Map<String, String> extParams;
    private List<ItemInfoBean> itemInfos;
    private ShopInfoBean shopInfo;
    private TaoPasswordInfo taoPasswordInfo;
    // 是否由原生入口发起
    private boolean fromOrigin;
    // 已生成的分享图，不随对象序列化
    private transient Bitmap picBmp;
    // 小程序页面路径，分享到微信小程序时使用
    private String path;

    public DesignerShareContent(String title, String text, String link, String imageUrl) {
        this.title = title;
        this.text = text;
        this.link = link;
        this.imageUrl = imageUrl;
        // picUrl defaults to the thumbnail, so a share built without a separate big picture still
        // has one to save.
        this.picUrl = imageUrl;
    }

    public DesignerShareContent(String title, String text, String link, String shortLink, String imageUrl,
                                String bizCode, Map<String, String> extParams) {
        // For example, new DesignerShareContent(t, x, l, s, img, code, ext) gives picUrl == img
        // and shortLink == s, with no goods, shop or share-password info.
        this(title, text, link, imageUrl);
        this.shortLink = shortLink;
        this.bizCode = bizCode;
        this.extParams = extParams;
    }

    /**
     * 店铺分享
     */
    public DesignerShareContent(String title, String text, String link, String imageUrl, String picUrl,
                                String bizCode, String detailLogId, ShopInfoBean shopInfo, String hint,
                                TaoPasswordInfo taoPasswordInfo) {
        this(title, text, link, imageUrl);
        // This overwrites the default, so passing a null picUrl leaves no big picture rather than
        // falling back to the thumbnail.
        this.picUrl = picUrl;
        this.bizCode = bizCode;
        this.detailLogId = detailLogId;
        this.shopInfo = shopInfo;
        this.hint = hint;
        this.taoPasswordInfo = taoPasswordInfo;
    }

    /**
     * 商品分享
     */
    public DesignerShareContent(String title, String text, String link, String shortLink, String imageUrl,
                                String picUrl, String bizCode, String detailLogId, String bizType,
                                List<ItemInfoBean> itemInfos, TaoPasswordInfo taoPasswordInfo) {
        this(title, text, link, imageUrl);
        this.shortLink = shortLink;
        this.picUrl = picUrl;
        this.bizCode = bizCode;
        this.detailLogId = detailLogId;
        this.bizType = bizType;
        // The goods list is stored as passed, not copied.
        this.itemInfos = itemInfos;
        this.taoPasswordInfo = taoPasswordInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShortLink() {
        return shortLink;
    }

    public void setShortLink(String shortLink) {
        this.shortLink = shortLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getDetailLogId() {
        return detailLogId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getHint() {
        return hint;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    public List<ItemInfoBean> getItemInfos() {
        return itemInfos;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public TaoPasswordInfo getTaoPasswordInfo() {
        return taoPasswordInfo;
    }

    public void setTaoPasswordInfo(TaoPasswordInfo taoPasswordInfo) {
        this.taoPasswordInfo = taoPasswordInfo;
    }

    /**
     * 商品或店铺分享（带淘口令信息）时为true
     */
    public boolean isTaoPasswordShare() {
        // Both parts must be present, an info object and a non-empty url; info with an empty url
        // counts as a plain share.
        return taoPasswordInfo != null && !TextUtils.isEmpty(taoPasswordInfo.url);
    }

    public boolean isFromOrigin() {
        return fromOrigin;
    }

    public void setFromOrigin(boolean fromOrigin) {
        // fromOrigin is false unless set here, since no constructor sets it.
        this.fromOrigin = fromOrigin;
    }

    public Bitmap getPicBmp() {
        return picBmp;
    }

    public void setPicBmp(Bitmap picBmp) {
        this.picBmp = picBmp;
    }

    /**
     * The cover sent with a share password: the thumbnail.
     */
    public String getCoverUrl() {
        // Always returns the thumbnail, never picUrl, even when a separate big picture was given.
        return imageUrl;
    }

    public String getPath() {
        return path;
    }

    /**
     * path is set only here, since no constructor takes it.
     */
    public void setPath(String path) {
        this.path = path;
    }
}
