/*
 * Response body for the shop share-link call. The optional nested data holds the generated links,
 * the password text and shop details.
 */
package com.talvario.designergroupshare.beans.response;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ShopTransLinkResponse implements IMTOPDataObject, Serializable {
    public ShopTransLinkData data; // 生成当前分享内容的数据
    /**
     * A string rather than a boolean, so callers must compare its text.
     */
    public String successAndHasValue; // 如果调用成功之后且有属性返回, 值为 true
    public static class ShopTransLinkData implements Serializable {
        public String shortUrl; // 分享短链
        public String detailLogId; // 日志编号
        /**
         * A numeric value, unlike the other fields of data, which are all strings.
         */
        public long validDate; // 有效期
        public String bizType; // 业务类型
        public String commandUrl; // 淘口令
        public String linkUrl; // 分享长链
        public String shopShowType;
        public String shopLogo; // 店铺logo
        public String shopName; // 店铺名称
        public String shopId; //店铺ID
        public String sellerId; // 卖家id
    }
}
